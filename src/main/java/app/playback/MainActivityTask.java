/*
 * Runs one MainActivity action chosen by the taskId fixed at construction. The actions are: hiding
 * the loading indicator, starting or restarting the player, putting playback on a buffering hold,
 * switching to the localhost whole-file playlist, falling back to HLS after a whole-file failure,
 * one media keepalive tick, or showing a toast. Ids 0 to 8 each have a case, and any other id
 * starts the player on the localhost test playlist. Every case reads or writes the activity's
 * playback flags and player fields directly, so these tasks share that state with the activity.
 */
package app.playback;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.e0_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class MainActivityTask implements Runnable {
    public final int taskId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Index for the variant scan in case 7; no other case uses it.
        int i = 0;
        switch (this.taskId) {
            case 0: {
                MainActivity activity = this.activity;
                activity.setLoadingVisible(false);
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                // Restarts from the stored startPositionMs and mediaUri. String.valueOf turns a
                // null mediaUri into the text "null".
                activity.startPlayer(activity.startPositionMs, String.valueOf(activity.mediaUri));
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                activity.restartPlaybackFromCurrentPosition("media3_track_selection_aioobe");
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                // In whole-file mode this case does nothing; otherwise it sets bufferingHold,
                // calls L0(false) when a player exists and shows the loading indicator.
                if (!activity.wholeFileMode) {
                    activity.bufferingHold = true;
                    e0_2 player = activity.player;
                    if (player != null) {
                        player.L0(false);
                    }
                    activity.setLoadingVisible(true);
                    return;
                }
                return;
            }
            case 4: {
                MainActivity activity = this.activity;
                activity.startPlayer(activity.startPositionMs, String.valueOf(activity.mediaUri));
                return;
            }
            case 5: {
                MainActivity activity = this.activity;
                // The current player is released before startPlayer runs again at position 0 on
                // the whole-file playlist.
                activity.releasePlayer();
                activity.startPlayer(0L, "http://localhost/wholefile.m3u8");
                return;
            }
            case 6: {
                MainActivity activity = this.activity;
                // For an abandoned session this case only logs, leaving every flag and the player
                // untouched.
                if (activity.sessionAbandoned) {
                    Log.w("MainActivity", "restoreHlsFromWholeFileFailure: skip, session abandoned");
                } else {
                    // The whole-file and seek flags are cleared and the keepalive stopped before
                    // choosing how to continue.
                    activity.wholeFilePending = false;
                    activity.wholeFileMode = false;
                    activity.seekInProgress = false;
                    activity.bufferingHold = false;
                    activity.stopMediaKeepalive();
                    e0_2 player = activity.player;
                    // HLS restarts only when there is no player or g() returns 1 or 4, and only if
                    // playUrl is non-empty; otherwise L0(true) is called on any existing player,
                    // so with no player and an empty playUrl nothing starts.
                    if ((player == null || player.g() == 1 || activity.player.g() == 4) && !TextUtils.isEmpty(activity.playUrl)) {
                        e0_2 restartPlayer = activity.player;
                        // A negative X() is clamped to 0: X() = -300 gives posMs 0, and no player
                        // also gives 0.
                        long posMs = restartPlayer == null ? 0 : Math.max(0L, restartPlayer.X());
                        Log.w("MainActivity", "restoreHlsFromWholeFileFailure: player dead, restarting HLS at " + activity.playUrl + ", posMs=" + posMs);
                        // mediaUri and startPositionMs are updated so cases 1 and 4, which read
                        // them, later restart from this same HLS point.
                        activity.mediaUri = Uri.parse(activity.playUrl);
                        activity.startPositionMs = posMs;
                        activity.startPlayer(posMs, activity.playUrl);
                    } else {
                        e0_2 resumePlayer = activity.player;
                        if (resumePlayer != null) {
                            resumePlayer.L0(true);
                        }
                    }
                    activity.setLoadingVisible(false);
                }
                return;
            }
            case 7: {
                MainActivity activity = this.activity;
                try {
                    // A tick does network work only in whole-file mode with a live session;
                    // otherwise it calls stopMediaKeepalive. A null or non-localhost sourceUrl
                    // returns without stopping.
                    if (activity.wholeFileMode && !activity.sessionAbandoned) {
                        String str = activity.sourceUrl;
                        if (str == null || !MainActivity.isLocalhostMaster(str)) return;
                        ArrayList<String> urls = activity.extractHlsVariantUrls(str);
                        int size = urls.size();
                        String url2;
                        // Picks the first variant whose itag parses as an int that isExcludedItag
                        // rejects; entries without an itag or with a non-numeric one are skipped.
                        // i is advanced before the checks so each continue moves on. Example: [no
                        // itag, excluded itag, allowed itag] selects the third.
                        while (true) {
                            if (i < size) {
                                String str2 = (String) urls.get(i);
                                String itag = MainActivity.extractItag(str2);
                                i++;
                                if (itag != null) {
                                    try {
                                        if (!MainActivity.isExcludedItag(Integer.parseInt(itag))) {
                                            url2 = str2;
                                            break;
                                        }
                                        continue;
                                    } catch (NumberFormatException unused) {
                                        continue;
                                    }
                                }
                            } else {
                                url2 = null;
                                break;
                            }
                        }
                        // If no variant qualifies, the first one is used anyway; an empty list
                        // ends the tick.
                        if (url2 == null && !urls.isEmpty()) {
                            url2 = (String) urls.get(0);
                        }
                        if (url2 == null) return;
                        String seg = MainActivity.fetchLastSegmentUrl(url2);
                        if (seg == null) return;
                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL(seg);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setConnectTimeout(3000);
                            conn.setReadTimeout(5000);
                            conn.setRequestMethod("GET");
                            // Range bytes=0-0 requests a single byte, so each tick touches the
                            // last segment with minimal transfer; the 3 s connect and 5 s read
                            // timeouts bound how long a tick can block.
                            conn.setRequestProperty("Range", "bytes=0-0");
                            int code = conn.getResponseCode();
                            // HttpURLConnection throws on getInputStream for error statuses, which
                            // lands in the catch and logs a failed tick; on success up to 4096
                            // bytes are read and the stream is closed.
                            if (conn.getInputStream() != null) {
                                try (InputStream is = conn.getInputStream()) {
                                    byte[] tmp = new byte[4096];
                                    is.read(tmp);
                                }
                            }
                            Log.i("MainActivity", "media keepalive: GET " + seg + " -> " + code);
                        } catch (Exception e) {
                            Log.w("MainActivity", "media keepalive tick failed: " + e.getMessage());
                        } finally {
                            if (conn != null) {
                                // Disconnect runs in finally, so the connection is released
                                // whether the request succeeded or threw.
                                conn.disconnect();
                            }
                        }
                        return;
                    }
                    activity.stopMediaKeepalive();
                    return;
                } catch (Throwable e) {
                    Log.w("MainActivity", "media keepalive tick error", e);
                    return;
                }
            }
            case 8: {
                MainActivity activity = this.activity;
                // Shows a fixed message as a long toast and changes no playback state.
                Toast.makeText(activity, "Apple Music 视频需要在 iPhone 上播放，无法直接投屏", Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                MainActivity activity = this.activity;
                // Any id outside 0 to 8 starts the localhost test playlist at position 0.
                activity.startPlayer(0L, "http://localhost/test_merged.m3u8");
                return;
            }
        }
    }
}
