/*
 * Shared base for the track players: it builds the media player, keeps a small integer state and
 * forwards player events to a TrackListener. State -1 is set on construction and release, 0 marks
 * a stream error, 1 playing, 2 paused, 3 stopped or ended, 4 preparing and 5 prepared. Subclasses
 * prepare a track, and the player's ready code then reaches them through onPrepareComplete. With
 * the multiroom preference on, audio is also routed to an AudioStreamClient, which release must
 * tear down.
 */
package player;

import android.content.SharedPreferences;
import android.support.v4.media.session.y_2;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.audio.Logger2;
import app.audio.SocketHolder;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import app.playback.RendererFactory;
import app.ui.BaseActivity;

import com.selvaro.RenderApplication;
import com.selvaro.localplayer.media.FfmpegPlayerFactory;

import f2.e0_2;
import f2.o;

import h2.a1_2;
import h2.o0;
import h2.r0_2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import tasks.IndexedTask;

import x1.g0_2;
import x1.l0;

import y1.l_2;

public abstract class BaseTrackPlayer implements l0 {
    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    public final BaseActivity context;
    public a1_2 audioSink;
    public TrackListener listener;
    public MediaInfo2 track;
    public int state;
    public final e0_2 player;

    /**
     * Non-null only when the multiroom preference was on at construction; release sets it back to
     * null.
     */
    public AudioStreamClient audioStreamClient = null;

    public BaseTrackPlayer(BaseActivity context) {
        this.context = context;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance());
        boolean multiroomaudioctrl = sp.getBoolean("prefs_multiroomaudioctrl", false);
        // The preference is read once here, so changing it affects only players built later.
        if (multiroomaudioctrl) {
            audioStreamClient = new AudioStreamClient();
            audioStreamClient.connection = new SocketHolder();
            // Queued first on the client's single-thread executor, so it runs before any audio
            // write task.
            audioStreamClient.executor.execute(new IndexedTask(16, audioStreamClient));
            // The sink is built around the client; PlayerRendererFactory reads this field to build
            // the audio renderer.
            audioSink = new a1_2(audioStreamClient);
            o0 sinkBuilder = new o0(context);
            sinkBuilder.c = new y_2(new l_2[] { audioSink });
            r0_2 audioSinkFactory1 = sinkBuilder.a();
            PlayerRendererFactory renderersFactory = new PlayerRendererFactory(this, audioSinkFactory1);
            o builder = new o(context);
            builder.d(renderersFactory);
            builder.b(FfmpegPlayerFactory.createStrictLoadControl());
            builder.c(FfmpegPlayerFactory.createFfmpegDemuxMediaSourceFactory(context));
            player = builder.a();
            player.Q0(0.0f);
        }
        else {
            // On this path no AudioStreamClient exists and audioSink stays null.
            RendererFactory renderersFactory = new RendererFactory(1, this);
            o builder = new o(context);
            builder.d(renderersFactory);
            builder.b(FfmpegPlayerFactory.createStrictLoadControl());
            builder.c(FfmpegPlayerFactory.createFfmpegDemuxMediaSourceFactory(context));
            player = builder.a();
        }
        player.z.a(this);
        this.track = null;
        // At -1, stop, seekTo, getPosition and getDuration do nothing or return 0 until a subclass
        // prepares a track.
        state = -1;
    }

    public void release() {
        // Stopping first lets the listener receive onTrackStop while the track is still set.
        stop();
        AudioStreamClient client = this.audioStreamClient;
        if (client != null) {
            // Cleared before closing so queued write tasks drop their chunks instead of writing to
            // a closed stream.
            client.running = false;
            SocketHolder connection = client.connection;
            if (connection != null) {
                // Both closes share one try, so an exception while closing the stream skips
                // closing the socket.
                try {
                    OutputStream outputStream = connection.outputStream;
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    Socket socket = connection.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    Log.e("AudioStreamClient", "Error during disconnect: " + e.getMessage());
                }
            }
            ExecutorService executor = client.executor;
            if (executor != null) {
                // shutdown still runs tasks already queued, and each returns early because running
                // is false.
                executor.shutdown();
            }
        }
        audioStreamClient = null;
        player.F0();
        this.track = null;
        // Back at -1, a later stop dispatches nothing.
        state = -1;
    }


    public final int getPosition() {
        // Position is reported only while playing or paused; every other state gives 0.
        switch (state) {
            case 1:
            case 2: {
                return (int) player.X();
            }
            default:
                return 0;
        }
    }

    public final int getDuration() {
        // Unlike getPosition, duration is also returned in state 5, just after preparation.
        switch (state) {
            case 1:
            case 2:
            case 5: {
                return (int) player.z0();
            }
            default:
                return 0;
        }
    }

    /**
     * The parameter shadows the field, so the caller's code is dispatched; codes 5 and -1 have no
     * callback, and nothing happens without a listener.
     */
    public final void dispatchState(int state) {
        final TrackListener listener = this.listener;
        if (listener != null) {
            switch (state) {
                case 0:
                    listener.onTrackStreamError(track);
                    break;
                case 1:
                    listener.onTrackPlay(track);
                    break;
                case 2:
                    listener.onTrackPause(track);
                    break;
                case 3:
                    listener.onTrackStop(track);
                    break;
                case 4:
                    listener.onTrackPrepareSync(track);
                    break;
            }
        }
    }

    public final void seekTo(int position) {
        switch (state) {
            case 1:
            case 2: {
                // Clamped to the range 0 to the duration: with a duration of 60000, -5 becomes 0
                // and 90000 becomes 60000. Outside states 1 and 2 the call is ignored.
                if (position < 0) {
                    position = 0;
                }
                if (position > player.z0()) {
                    position = (int) player.z0();
                }
                player.o0(5, position);
                break;
            }
        }
    }

    public void stop() {
        // Any state but -1 counts, so a stop in state 3 or 0 dispatches onTrackStop again.
        if (state != -1) {
            player.R0();
            state = 3;
            dispatchState(state);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only codes 2, 3 and 4 are handled. Code 3 calls onPrepareComplete every time it arrives,
        // not only after the first prepare.
        if (playbackState == 2) {
            final TrackListener listener = this.listener;
            if (listener != null)
                listener.onTrackBuffering(track);
        }
        else if (playbackState == 3) {
            final TrackListener listener = this.listener;
            if (listener != null)
                listener.onTrackBufferingEnd(track);
            onPrepareComplete();
        }
        else if (playbackState == 4) {
            // Code 4 is reported as a stop, which lets a subclass's play re-prepare from state 3.
            state = 3;
            dispatchState(state);
        }
    }

    @Override
    public final void onPlayerError(g0_2 error) {
        // Errors notify the listener but leave state unchanged.
        String err = "onError --> " + error.getMessage();
        logger.error(err);
        final TrackListener listener = this.listener;
        if (listener != null)
           listener.onTrackStreamError(track);
    }

    /**
     * Called each time the player reports code 3; subclasses set state here and report play.
     */
    public abstract void onPrepareComplete();

}
