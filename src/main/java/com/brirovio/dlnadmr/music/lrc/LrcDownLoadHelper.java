/*
 * Chains the lyrics providers asynchronously. request starts provider n with a new Result, and
 * that Result's callback either saves the text or calls request with n+1, so only one provider is
 * asked at a time. Once index 3 has been passed, the caller is told false. The active flag gates
 * every step: after unInit, the next request stops the chain and any queued report is dropped.
 * Reports are posted to a main-looper handler, so the caller's callback runs on the main thread.
 */
package com.brirovio.dlnadmr.music.lrc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.brirovio.dlnadmr.music.lrc.provider.LyricsItemCollectionFactory;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.KuGouLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.KuWoLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.netease.NetEaseLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.QQLyricsProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import http.WarpHttpClient;

/**
 * Downloads the lyrics of a song: asks KuGou, KuWo, QQ Music and NetEase in turn until one
 * returns text, stores it at MusicUtils.getLyricFile and reports on the main thread.
 */
public class LrcDownLoadHelper {
    /**
     * Called at most once for each syncDownLoadLRC call, with the song and artist exactly as they
     * were passed.
     */
    public interface ILRCDownLoadCallback {
        void lrcDownLoadComplete(boolean result, String songName, String artistName);
    }

    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KuGouLyricsProvider kuGou;
    private KuWoLyricsProvider kuWo;
    private QQLyricsProvider qq;
    private NetEaseLyricsProvider netEase;
    /**
     * Volatile so that a change made by init or unInit on one thread is seen by provider callbacks
     * and queued reports on other threads.
     */
    private volatile boolean active;

    public void init() {
        // One HTTP client and one collection factory are shared by all four providers. Calling
        // init again replaces the providers.
        WarpHttpClient client = new WarpHttpClient();
        LyricsItemCollectionFactory factory = new LyricsItemCollectionFactory();
        kuGou = new KuGouLyricsProvider(client, factory);
        kuWo = new KuWoLyricsProvider(client, factory);
        qq = new QQLyricsProvider(client, factory);
        netEase = new NetEaseLyricsProvider(client, factory);
        active = true;
    }

    public void unInit() {
        active = false;
    }

    public void syncDownLoadLRC(String song, String artist, int durationMs, ILRCDownLoadCallback callback) {
        // Initializes lazily, so a call made after unInit recreates the providers and works again.
        if (!active) init();
        request(0, song, artist, durationMs, callback);
    }

    private void request(int provider, String song, String artist, int durationMs, ILRCDownLoadCallback callback) {
        if (!active) return;
        // For example, if NetEase (3) fails, request(4) lands here and reports false.
        if (provider > 3) {
            report(false, song, artist, callback);
            return;
        }
        Result result = new Result(provider, song, artist, durationMs, callback);
        try {
            // Only KuWo and NetEase also receive the track duration.
            switch (provider) {
                case 0 -> kuGou.downloadDataAsync(song, artist, result);
                case 1 -> kuWo.downloadDataAsync(song, artist, durationMs, result);
                case 2 -> qq.downloadDataAsync(song, artist, result);
                default -> netEase.downloadDataAsync(song, artist, durationMs, result);
            }
        } catch (Exception e) {
            // A provider that throws synchronously is treated like an asynchronous error, and the
            // next provider is tried.
            result.onError(e);
        }
    }

    private void report(boolean ok, String song, String artist, ILRCDownLoadCallback callback) {
        handler.post(() -> {
            // active is checked again when the posted task runs, so an unInit that comes before
            // the post executes suppresses the callback.
            if (active && callback != null) callback.lrcDownLoadComplete(ok, song, artist);
        });
    }

    /** One provider's answer: stores the text, or moves on to the next provider. */
    private final class Result implements KuGouLyricsProvider.AsyncCallback, KuWoLyricsProvider.AsyncCallback,
            QQLyricsProvider.AsyncCallback, NetEaseLyricsProvider.AsyncCallback {
        final int provider;
        final String song, artist;
        final int durationMs;
        final ILRCDownLoadCallback callback;
        /**
         * Only the first callback moves the chain forward. A second onSuccess or onError from the
         * same provider is ignored. The callbacks are synchronized so this check-and-set cannot
         * race.
         */
        boolean done;

        Result(int provider, String song, String artist, int durationMs, ILRCDownLoadCallback callback) {
            this.provider = provider;
            this.song = song;
            this.artist = artist;
            this.durationMs = durationMs;
            this.callback = callback;
        }

        @Override
        public synchronized void onSuccess(String lyric) {
            if (done) return;
            done = true;
            String path = MusicUtils.getLyricFile(song, artist);
            // Empty text counts as a miss, and so does a null path, which happens when the song
            // name is empty. Either case moves on to the next provider.
            if (TextUtils.isEmpty(lyric) || path == null) {
                request(provider + 1, song, artist, durationMs, callback);
                return;
            }
            try {
                File file = new File(path);
                // Creates the lyrics directory on first use. The write replaces any existing file
                // for the same artist and song.
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), lyric.getBytes(StandardCharsets.UTF_8));
                report(true, song, artist, callback);
            } catch (Exception e) {
                // A failed save ends the chain with false instead of asking another provider.
                logger.error("save lyric failed: " + e);
                report(false, song, artist, callback);
            }
        }

        @Override
        public synchronized void onError(Exception e) {
            if (done) return;
            done = true;
            logger.error("lyric provider " + provider + " failed: " + e);
            request(provider + 1, song, artist, durationMs, callback);
        }
    }
}
