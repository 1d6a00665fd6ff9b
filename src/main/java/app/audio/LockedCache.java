/*
 * Bundles one i2_2, constructed with 8, with a ReentrantReadWriteLock; nothing here takes the
 * lock, so callers must take it themselves.
 */
package app.audio;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.chromium.net.internal.i2_2;

public final class LockedCache {
    public final i2_2 cache = new i2_2(8);
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
}
