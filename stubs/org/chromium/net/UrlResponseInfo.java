// Stand-in for org.chromium.net.UrlResponseInfo.
package org.chromium.net;

public abstract class UrlResponseInfo {
}
