/*
 * Keeps PlayerHolder slots in insertion order, keyed by name, under one lock. register wraps a
 * player and its view in a new holder, replacing any earlier holder under that key. Lookups return
 * null for a key never registered.
 */
package player;

import android.app.Activity;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import mirroring.PlayerHolder;

/** The mirroring screen's player slots ("left", "right"), each a PlayerHolder; -1 marks a free slot. */
public final class PlayerRegistry {
    public final Activity activity;
    public final LinkedHashMap<String, PlayerHolder> holders = new LinkedHashMap<>();
    public final ReentrantLock lock = new ReentrantLock();

    public PlayerRegistry(Activity activity) {
        this.activity = activity;
    }

    public void register(String key, ExoPlayer player, PlayerView playerView) {
        PlayerHolder holder = new PlayerHolder();
        holder.player = player;
        holder.playerView = playerView;
        // A fresh holder starts with -1, meaning no seek is pending.
        holder.pendingSeek = -1L;
        // The lock makes writes from one thread visible to lookups from another.
        lock.lock();
        try {
            holders.put(key, holder);
        } finally {
            lock.unlock();
        }
    }

    public PlayerHolder getHolder(String key) {
        lock.lock();
        try {
            return holders.get(key);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same lookup as getHolder under another name.
     */
    public PlayerHolder getSlot(String key) {
        return getHolder(key);
    }
}
