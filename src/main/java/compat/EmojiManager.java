// Stand-in for androidx.emoji2.text.EmojiCompat. Kept in src/main/java because load() hands the first commit's
// compat.ResultCallback to the metadata loader. loadState: 0 loading, 1 loaded, 2 failed, 3 not started.
package compat;

import android.os.Handler;
import android.os.Looper;

import androidx.leanback.widget.f1_2;

import emoji.FontMetadataLoader;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EmojiManager {
    public static volatile EmojiManager instance;
    /**
     * Typed Object but always a ReentrantReadWriteLock, cast back to ReadWriteLock at each use.
     */
    public final Object lock = new ReentrantReadWriteLock();
    public final ArrayList callbacks = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final FontMetadataLoader loader;
    public final Object spanFactory;
    public final Object glyphChecker;
    public volatile int loadState = 3;

    public EmojiManager(FontMetadataLoader loader, Object spanFactory, Object glyphChecker) {
        this.loader = loader;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
    }

    public static EmojiManager getInstance() {
        EmojiManager manager = instance;
        // The volatile field is read once into a local, so the check and the return see the same
        // value.
        if (manager == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return manager;
    }

    public void load() {
        ((ReadWriteLock) lock).writeLock().lock();
        try {
            // The check and the switch to 0 share one write lock, so concurrent calls start at
            // most one load; a failed (2) or never started (3) manager may load again.
            if (loadState == 0 || loadState == 1) return;
            loadState = 0;
        } finally {
            ((ReadWriteLock) lock).writeLock().unlock();
        }
        ResultCallback callback = new ResultCallback(new ShareState(this));
        // Set before retrieveFontInfo so the loader already holds the callback it reports into.
        loader.callback = callback;
        androidx.core.provider.FontsContractCompat.FontInfo font = loader.retrieveFontInfo();
        // A non-zero result code goes to the callback as a RuntimeException naming that code.
        if (font.resultCode != 0) callback.o(new RuntimeException("fetchFonts result is not OK. (" + font.resultCode + ")"));
    }

    public void onLoadFailed(Throwable throwable) {
        ArrayList list = new ArrayList();
        ((ReadWriteLock) lock).writeLock().lock();
        try {
            loadState = 2;
            // Copied and cleared under the lock so each waiting callback is handed over once, then
            // posted to the main thread outside the lock.
            list.addAll(callbacks);
            callbacks.clear();
        } finally {
            ((ReadWriteLock) lock).writeLock().unlock();
        }
        mainHandler.post(new f1_2(list, loadState, throwable));
    }
}
