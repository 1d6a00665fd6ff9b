// Stand-in for org.chromium.net.ProxyChangeListener: the native proxy resolver is not rebuilt, updates are dropped.
package org.chromium.net;

import android.content.Intent;

public class ProxyChangeListener {
    public void updateProxyConfigFromConnectivityManager(Intent intent) {
    }
}
