/*
 * Builds threads in one of three ways chosen by kind: a plain thread with a name, a named thread
 * at top priority, or a thread from MediaThumbnailPrecacheManager that receives an AtomicInteger.
 * The name field must match the type that its kind casts it to.
 */
package app.media;

import com.selvaro.localplayer.thumbnail.MediaThumbnailPrecacheManager;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Serializable name;

    public NamedThreadFactory(int kind, Serializable name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new Thread(runnable, (String) name);
            case 1:
                Thread thread = new Thread(runnable, (String) name);
                // Priority 10 is Thread.MAX_PRIORITY.
                thread.setPriority(10);
                return thread;
            default:
                // Any kind other than 0 or 1 comes here, so the name field must hold an
                // AtomicInteger.
                return MediaThumbnailPrecacheManager.createThread((AtomicInteger) name, runnable);
        }
    }
}
