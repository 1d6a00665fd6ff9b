// Stand-in for a Cronet response-started task: a = the app's callback, d = its request; a(task, name) runs a callback task.
package org.chromium.net.impl;

import org.chromium.net.UrlRequest;

public class b1 {
    public UrlRequest.Callback a;
    public CronetUrlRequest d;

    public void a(Runnable task, String name) {
        task.run();
    }
}
