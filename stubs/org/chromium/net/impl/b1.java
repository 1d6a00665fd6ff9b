// Stand-in for a Cronet response-started task: a = the app's callback, d = its request.
package org.chromium.net.impl;

import org.chromium.net.UrlRequest;

public class b1 {
    public UrlRequest.Callback a;
    public CronetUrlRequest d;
}
