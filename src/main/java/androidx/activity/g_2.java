package androidx.activity;

import control.ControlConnection;

/** Runner of a Snapcast control session (kind 6): connects to host:port and reads on this thread. */
public final class g_2 implements Runnable {
    public final Object target;
    public final String host;
    public final int port;
    public final int kind;
    public final boolean flag;

    public g_2(Object target, String host, int port, int kind, boolean flag) {
        this.target = target;
        this.host = host;
        this.port = port;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 6) ((ControlConnection) target).connect(host, port);
    }
}
