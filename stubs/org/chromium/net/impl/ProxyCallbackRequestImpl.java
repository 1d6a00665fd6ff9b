// Stand-in for Cronet's request proxy handed to request interceptors (org.chromium.net.impl.ProxyCallbackRequestImpl).
package org.chromium.net.impl;

public class ProxyCallbackRequestImpl {
}
