/*
 * Translates player events into MainActivity state and recovery actions. Event flag 25 and every
 * state change are handed to tasks run on the UI thread, while isPlaying toggles the loading
 * indicator. onPlayerError tries a Chunk too large fallback, then a VP9-to-AVC switch, then an
 * AVC-to-VP9 switch, and finally an HLS variant fallback for error code 2004 or HTTP 400. The
 * preferVp9, preferAvc and last-fallback timestamps are shared with the activity, so codec
 * switches are rate-limited across errors.
 */
package app.playback;

import android.os.SystemClock;
import android.util.Log;

import app.audio.Logger2;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

import java.util.Locale;

import x1.g0_2;
import x1.k0_2;
import x1.l0;
import x1.n0_2;
import x1.z0_2;

public final class PlayerEventListener implements l0 {
    public final MainActivity activity;
    public final e0_2 player;

    public PlayerEventListener(MainActivity a, e0_2 player) {
        this.activity = a;
        this.player = player;
    }

    @Override public void onEvents(n0_2 player, k0_2 events) {
        // Flag 25 schedules UI-thread work; flags 4, 7 and 11 only produce a diagnostic log line.
        if (events.a(25)) {
            Runnable task = new app.media.SwitchRunnable(25, this, player);
            activity.runOnUiThread(task);
        }
        if (events.a(4)
                || events.a(7)
                || events.a(11)) {
            long posMs = player.X();
            Log.d("MainActivity", "ExoPlayer event: state=" + player.g()
                    + ", playing=" + player.G() + ", posMs=" + posMs
                    + ", bufferMs=" + player.E() + ", events=" + events);
        }
    }

    @Override public void onIsPlayingChanged(boolean isPlaying) {
        MainActivity.logger.debug("isPlaying: -" + isPlaying);
        // Unlike the analytics listener, this leaves paused alone and shows the loading indicator
        // whenever playback is not running.
        this.activity.playerReady = isPlaying;
        if (isPlaying) {
            activity.setLoadingVisible(false);
        } else {
            activity.setLoadingVisible(true);
        }
    }

    @Override public void onPlaybackStateChanged(int state) {
        MainActivity.logger.debug("Current State: " + state);
        MainActivity activity = this.activity;
        if (state == 2)  {
            activity.logMemory("state_buffering");
        } else if (state == 3) {
            activity.logMemory("state_ready");
        }
        // Posted to the UI thread for every state, including those not logged above.
        Runnable task = new a2.r_2(this, state, this.player, 3);
        activity.runOnUiThread(task);
    }

    @Override public void onPlayerError(g0_2 error) {
        String tag = "player_error_".concat(g0_2.a(error.b));
        Logger2 logger = MainActivity.logger;
        MainActivity activity = this.activity;
        activity.logMemory(tag);
        Throwable t = error;
        while (t != null) {
            String msg = t.getMessage();
            // Checked first along the whole cause chain, so an oversized response falls back to
            // another HLS variant before any codec logic runs.
            if (msg != null && msg.contains("Chunk too large")) {
                Log.w("MainActivity", "onPlayerError: oversized media object, try HLS variant fallback");
                activity.fallbackToHlsVariant("chunk_too_large");
                return;
            }
            t = t.getCause();
        }
        t = error;

        // A VP9 match needs a DecoderInitializationException class and a VP9 codec string anywhere
        // in the chain, not necessarily on the same throwable. Error code 4001 while VP9 is
        // preferred also matches.
        boolean foundVp9DecoderInitFailure = false;
        boolean foundVp9Codec = false;
        for (Throwable c = t; c != null; c = c.getCause()) {
            String className = c.getClass().getName();
            String message = c.getMessage();
            if (className.contains("DecoderInitializationException")) {
                foundVp9DecoderInitFailure = true;
            }
            if (message != null) {
                String lower = message.toLowerCase(Locale.US);
                if (lower.contains("c2.qti.vp9.decoder") || lower.contains("video/x-vnd.on2.vp9") || lower.contains("vp09")) {
                    foundVp9Codec = true;
                }
            }
        }
        if ((foundVp9DecoderInitFailure && foundVp9Codec) || (error.b == 4001 && activity.preferVp9)) {
            long nowMs = SystemClock.elapsedRealtime();
            // Within 4 seconds of the last VP9 switch, control falls through. Because that switch
            // set preferAvc, a quick 4001 can then match the AVC branch, which has its own
            // 8-second window.
            if (nowMs - activity.lastVp9FallbackMs >= 4000L) {
                activity.lastVp9FallbackMs = nowMs;
                activity.preferVp9 = false;
                activity.preferAvc = true;
                Log.w("MainActivity", "onPlayerError: VP9 decoder init failed, prefer AVC and restart");
                activity.restartPlaybackFromCurrentPosition("decoder_init_failed_vp9");
                return;
            }
        }

        boolean foundAvcDecoderInitFailure = false;
        boolean foundAvcCodec = false;
        for (Throwable c = t; c != null; c = c.getCause()) {
            String className = c.getClass().getName();
            String message = c.getMessage();
            if (className.contains("DecoderInitializationException")) {
                foundAvcDecoderInitFailure = true;
            }
            if (message != null) {
                String lower = message.toLowerCase(Locale.US);
                if (lower.contains("c2.qti.avc.decoder") || lower.contains("video/avc") || lower.contains("avc1")) {
                    foundAvcCodec = true;
                }
            }
        }
        // The same test for AVC, with an 8-second window. When it fires, preferences flip back to
        // VP9.
        if ((foundAvcDecoderInitFailure && foundAvcCodec) || (error.b == 4001 && activity.preferAvc)) {
            long nowMs = SystemClock.elapsedRealtime();
            if (nowMs - activity.lastAvcFallbackMs >= 8000L) {
                activity.lastAvcFallbackMs = nowMs;
                activity.preferVp9 = true;
                activity.preferAvc = false;
                Log.w("MainActivity", "onPlayerError: AVC decoder init failed, switch to VP9 and restart");
                activity.restartPlaybackFromCurrentPosition("decoder_init_failed_avc");
                return;
            }
        }

        int errCode = error.b;
        // Error code 2004 goes straight to the fallback. Any other code needs an HTTP status error
        // of 400 in the chain; otherwise the method returns without acting.
        if (errCode != 2004) {
            // otherwise only the first HTTP status error in the cause chain decides
            t = error;
            while (true) {
                if (t == null) {
                    return;
                }
                if (t instanceof c2.w_2) {
                    if (((c2.w_2) t).f != 400) {
                        return;
                    }
                    break;
                }
                t = t.getCause();
            }
        }
        activity.fallbackToHlsVariant("onPlayerError_http400");
    }

    @Override public void onTracksChanged(z0_2 tt) {
        MainActivity activity = this.activity;
        // Refreshes the selected audio language on every track change.
        activity.selectedAudioLanguage = MainActivity.getSelectedAudioLanguage(tt);
    }
}
