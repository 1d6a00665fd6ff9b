/*
 * Handles the outcome of an EmojiManager load, using a shared ShareState. On success, p stores the
 * result, builds the session from it with the manager's span factory and glyph checker, sets
 * loadState to 1 and posts the pending callbacks to the main handler. On failure, o passes the
 * throwable to the manager.
 */
package compat;

import android.os.Build;
import android.support.v4.media.session.y_2;

import androidx.leanback.widget.f1_2;
import androidx.leanback.widget.i2_2;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultCallback extends com.bumptech.glide.i {
    public final ShareState state;

    public ResultCallback(ShareState state) {
        this.state = state;
    }

    @Override
    public final void p(i2_2 i2) {
        state.layoutInfo = i2;
        EmojiManager manager = state.executor;
        // The last argument comes from SetFactory on API 34 and above, and from j_2.q directly
        // below that.
        state.session =
                new y_2(
                        state.layoutInfo,
                        manager.spanFactory,
                        manager.glyphChecker,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                ? SetFactory.createSet()
                                : com.bumptech.glide.j_2.q());

        // Mark loading as finished and hand the pending callbacks to the main thread.
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) manager.lock).writeLock().lock();
        try {
            manager.loadState = 1;
            // Copying and clearing under the write lock hands each pending callback over exactly
            // once.
            list.addAll(manager.callbacks);
            manager.callbacks.clear();
        } finally {
            ((ReadWriteLock) manager.lock).writeLock().unlock();
        }
        manager.mainHandler.post(new f1_2(list, manager.loadState, null));
    }

    @Override
    public final void o(Throwable t) {
        state.executor.onLoadFailed(t);
    }
}
