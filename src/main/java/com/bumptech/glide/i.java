// Stand-in for androidx.emoji2 MetadataRepoLoaderCallback (+ a Guava getDone helper, e), merged by R8. Kept in
// src/main/java because its onLoaded takes the first commit's androidx.leanback.widget.i2_2 (emoji2 MetadataRepo).
package com.bumptech.glide;

import androidx.leanback.widget.i2_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class i {
    /* onFailed */
    public abstract void o(Throwable throwable);

    /* onLoaded */
    public abstract void p(i2_2 repo);

    /* Futures.getDone */
    public static Object e(Future future) throws ExecutionException {
        if (!future.isDone())
            throw new IllegalStateException("Future was expected to be done: " + future);
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }
}
