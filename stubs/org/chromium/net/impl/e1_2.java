// Stand-in for Cronet's request callback dispatcher (obfuscated impl.e1_2): a = the callback task runner, p = the
// redirect URL; c(task, name) runs a task.
package org.chromium.net.impl;

public class e1_2 {
    public b1 a;
    public String p;

    public void c(Runnable task, String name) {
        task.run();
    }
}
