// Stand-in for androidx.fragment.app.l_2, an R8-merged Runnable: kind 9 = emoji2 EmojiCompatInitializer's background
// metadata load (no font provider here, so it only releases its executor), kind 2 = media3 video event dispatch.
package androidx.fragment.app;

import java.util.concurrent.ExecutorService;

public class l_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public l_2() {
        this(0, null, null, null);
    }

    public l_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (kind == 9 && c instanceof ExecutorService) ((ExecutorService) c).shutdown();
    }
}
