// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (obfuscated f2.e0_2), the one player behind all its names
// (player.ExoPlayerImpl, app.media.exoplayer.ExoPlayerImpl, playback.ExoPlayerImpl, engine.PlayerImpl,
// player.PlayerEngine extend it). No decoding or drawing: it opens the media source through the app's data
// source/extractor, keeps state (1 idle, 2 buffering, 3 ready, 4 ended) and a clock-driven position. PCM samples go,
// as the position reaches them, to the audio sink of its renderers.
package f2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import x1.l0;

public class e0_2 implements androidx.media3.exoplayer.ExoPlayer, x1.n0_2, common.TimelineHolder {
    public final g2.r_2 z;
    public final g2.r_2 F;
    public final CopyOnWriteArrayList<l0> playerListeners = new CopyOnWriteArrayList<>();
    public final Handler handler;
    public final Object mediaSourceFactory;
    public x1.d1_2 w0 = new common.FrameSize(0, 0);
    public x1.b0_2 e0 = x1.b0_2.J;
    public Surface f0;
    public SurfaceHolder surfaceHolder;
    public x1.x0_2 trackSelectionParameters = new x2.j_2(new x2.i());
    public x1.z0_2 tracks = new androidx.media3.common.Tracks();
    public final List<u2.a_2> sources = new ArrayList<>();
    public l1_2[] renderers = new l1_2[0];
    public int index;
    public volatile int state = 1;
    public volatile boolean playWhenReady;
    public int repeatMode;
    public float speed = 1f;
    public float volume = 1f;
    public x1.g0_2 error;
    public long durationMs = -9223372036854775807L;
    public volatile long positionMs;
    public volatile long anchorMs;
    public boolean released;
    private Thread loader;
    private volatile int generation;
    private final Runnable endCheck = this::checkEnded;

    public e0_2(Object mediaSourceFactory) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.mediaSourceFactory = mediaSourceFactory;
        this.z = new analytics.EventCollector(this);
        this.F = z;
    }

    // ---- playerListeners
    public void r0(l0 listener) {
        // A null listener is skipped here, where media3's addListener throws.
        if (listener != null && !playerListeners.contains(listener)) playerListeners.add(listener);
    }

    public void x(l0 listener) {
        playerListeners.remove(listener);
    }

    @Override
    public void addListener(androidx.media3.common.Player.Listener listener) {
        r0(listener);
    }

    @Override
    public void removeListener(androidx.media3.common.Player.Listener listener) {
        x(listener);
    }

    // ---- media
    public void I0(u2.a_2 source) {
        setSources(source == null ? Collections.emptyList() : Collections.singletonList(source));
    }

    public void q0(List items) {
        List<u2.a_2> list = new ArrayList<>();
        for (Object item : items) {
            if (mediaSourceFactory instanceof source.MediaSourceFactory) {
                list.add(((source.MediaSourceFactory) mediaSourceFactory).createMediaSource((x1.y_2) item));
            } else {
                list.add(new u2.u0_2((x1.y_2) item, null, null, null, null, 0, null));
            }
        }
        setSources(list);
    }

    @Override
    public void setMediaItems(List items) {
        q0(items);
    }

    @Override
    public void clearMediaItems() {
        setSources(Collections.emptyList());
    }

    private void setSources(List<u2.a_2> list) {
        cancelLoad();
        sources.clear();
        sources.addAll(list);
        index = 0;
        positionMs = 0;
        durationMs = -9223372036854775807L;
        // Any new item list drops the player back to idle, needing prepare again; media3 keeps a
        // prepared player buffering, or ended if the list is empty.
        setState(1);
    }

    public void a() {
        if (released || state != 1) return;
        error = null;
        // With no sources the player stays idle; media3's prepare moves an empty playlist to the
        // ended state.
        if (sources.isEmpty() || sources.get(index) == null) return;
        setState(2);
        startLoad(sources.get(index));
    }

    @Override
    public void prepare() {
        a();
    }

    private void startLoad(final u2.a_2 source) {
        final int gen = ++generation;
        loader = new Thread(() -> {
            try {
                source.load(new u2.a_2.Sink() {
                    @Override
                    public void prepared(long durationUs) {
                        handler.post(() -> onPrepared(gen, durationUs));
                    }

                    @Override
                    public boolean cancelled() {
                        return gen != generation;
                    }

                    @Override
                    public void tracks(List groups) {
                        List<androidx.media3.common.Tracks.Group> list = new ArrayList<>();
                        for (Object g : groups) list.add(new androidx.media3.common.Tracks.Group((androidx.media3.common.TrackGroup) g));
                        handler.post(() -> {
                            if (gen == generation) tracks = new androidx.media3.common.Tracks(list);
                        });
                    }

                    @Override
                    public void videoSize(int width, int height) {
                        handler.post(() -> {
                            if (gen == generation) setVideoSize(width, height);
                        });
                    }

                    private androidx.media3.common.Format configured;

                    @Override
                    public void pcm(androidx.media3.common.Format format, long timeUs, byte[] data) {
                        h2.r0_2 sink = audioSink();
                        try {
                            while (sink != null && gen == generation && (!running() || X() * 1000 < timeUs)) Thread.sleep(10);
                        } catch (InterruptedException e) {
                            return;
                        }
                        // a sample left behind by a seek is dropped
                        if (sink == null || gen != generation || X() * 1000 - timeUs > 1000000) return;
                        if (format != configured) sink.configure(configured = format);
                        sink.handleBuffer(java.nio.ByteBuffer.wrap(data), timeUs);
                    }
                });
            } catch (Throwable t) {
                if (gen == generation) handler.post(() -> onLoadError(gen, t));
            } finally {
                source.close();
            }
        }, "ExoPlayer:Loader");
        loader.start();
    }

    private h2.r0_2 audioSink() {
        for (l1_2 r : renderers) {
            Object sink = r instanceof bb.b_2 ? ((bb.b_2) r).audioSink : r instanceof h2.v0_2 ? ((h2.v0_2) r).audioSink : null;
            if (sink instanceof h2.r0_2) return (h2.r0_2) sink;
        }
        return null;
    }

    private void cancelLoad() {
        generation++;
        Thread t = loader;
        loader = null;
        if (t != null) t.interrupt();
    }

    private void onPrepared(int gen, long durationUs) {
        if (gen != generation || state != 2) return;
        durationMs = durationUs == -9223372036854775807L || durationUs < 0 ? -9223372036854775807L : durationUs / 1000;
        for (l0 l : playerListeners) l.onTimelineChanged(N(), 1);
        for (l0 l : playerListeners) l.onTracksChanged(tracks);
        setState(3);
    }

    private void onLoadError(int gen, Throwable t) {
        if (gen != generation) return;
        // Only three error codes are used here; media3 picks among many specific IO, parsing and
        // decoder codes.
        int code = t instanceof java.io.FileNotFoundException ? 2005 : t instanceof java.io.IOException ? 2000 : 1000;
        error = new androidx.media3.common.PlaybackException(String.valueOf(t.getMessage()), t, code);
        positionMs = X();
        setState(1);
        for (l0 l : playerListeners) l.onPlayerErrorChanged(error);
        for (l0 l : playerListeners) l.onPlayerError(error);
    }

    // ---- state and clock
    private boolean running() {
        return playWhenReady && state == 3;
    }

    private void setState(int newState) {
        boolean wasPlaying = running();
        positionMs = X();
        anchorMs = SystemClock.elapsedRealtime();
        boolean changed = state != newState;
        state = newState;
        if (changed) {
            for (l0 l : playerListeners) l.onPlaybackStateChanged(newState);
            for (l0 l : playerListeners) l.onPlayerStateChanged(playWhenReady, newState);
        }
        afterChange(wasPlaying, changed ? 4 : -1);
    }

    private void afterChange(boolean wasPlaying, int event) {
        boolean playing = running();
        if (playing != wasPlaying) {
            for (l0 l : playerListeners) l.onIsPlayingChanged(playing);
        }
        if (event >= 0 || playing != wasPlaying) {
            x1.k0_2 events = playing != wasPlaying ? new x1.k0_2(event, 7) : new x1.k0_2(event);
            for (l0 l : playerListeners) l.onEvents(this, events);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (running() && durationMs > 0) {
            handler.postDelayed(endCheck, Math.max(0, (long) ((durationMs - X()) / speed)));
        }
    }

    private void checkEnded() {
        if (!running() || durationMs <= 0 || X() < durationMs) {
            scheduleEnd();
            return;
        }
        if (repeatMode == 1) {
            // Repeat-one is a plain seek to 0, so listeners get a seek discontinuity and no repeat
            // transition as in media3.
            o0(5, 0);
        } else if (index + 1 < sources.size() || (repeatMode == 2 && sources.size() > 1)) {
            int next = (index + 1) % sources.size();
            cancelLoad();
            index = next;
            positionMs = 0;
            durationMs = -9223372036854775807L;
            // The listener gets null where media3 passes the next media item; reason 1 marks an
            // automatic transition.
            for (l0 l : playerListeners) l.onMediaItemTransition(null, 1);
            setState(2);
            startLoad(sources.get(index));
        } else if (repeatMode == 2) {
            o0(5, 0);
        } else {
            positionMs = durationMs;
            setState(4);
        }
    }

    public void L0(boolean play) {
        if (playWhenReady == play) return;
        boolean wasPlaying = running();
        positionMs = X();
        anchorMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
        for (l0 l : playerListeners) l.onPlayWhenReadyChanged(play, 1);
        afterChange(wasPlaying, 5);
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        L0(play);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void h() {
        if (state == 4) o0(5, 0);
        L0(true);
    }

    public void b() {
        L0(false);
    }

    public void start() {
        h();
    }

    public void pause() {
        b();
    }

    public int g() {
        return state;
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean G() {
        return running();
    }

    @Override
    public boolean isPlaying() {
        return running();
    }

    public long X() {
        long pos = positionMs;
        if (running()) pos += (long) ((SystemClock.elapsedRealtime() - anchorMs) * speed);
        if (durationMs > 0 && pos > durationMs) pos = durationMs;
        return Math.max(0, pos);
    }

    @Override
    public long getCurrentPosition() {
        return X();
    }

    public long z0() {
        return durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public long E() {
        // Once ready, everything up to the duration counts as buffered, where media3 reports only
        // what its loader has fetched.
        return state == 3 || state == 4 ? Math.max(0, (durationMs > 0 ? durationMs : X()) - X()) : 0;
    }

    @Override
    public long getBufferedPosition() {
        return X() + E();
    }

    @Override
    public long getTotalBufferedDuration() {
        return E();
    }

    public void o0(int command, long ms) {
        boolean wasPlaying = running();
        positionMs = Math.max(0, durationMs > 0 ? Math.min(ms, durationMs) : ms);
        anchorMs = SystemClock.elapsedRealtime();
        for (l0 l : playerListeners) l.onPositionDiscontinuity(1);
        // A seek never passes through buffering here; media3 moves any non-idle player to
        // buffering until the new position loads.
        if (state == 4) setState(3);
        afterChange(wasPlaying, 11);
    }

    public void seekTo(long ms) {
        o0(5, ms);
    }

    /** media3's default seek increments (C.DEFAULT_SEEK_BACK_INCREMENT_MS, C.DEFAULT_SEEK_FORWARD_INCREMENT_MS). */
    public long getSeekBackIncrement() {
        // Fixed here, where media3 returns whatever increment its builder was given.
        return 5000;
    }

    public long getSeekForwardIncrement() {
        return 15000;
    }

    public void setSpeed(float newSpeed) {
        positionMs = X();
        anchorMs = SystemClock.elapsedRealtime();
        // Zero or a negative speed becomes 1 here, where media3's PlaybackParameters reject it.
        speed = newSpeed > 0 ? newSpeed : 1f;
        scheduleEnd();
    }

    public void i(int mode) {
        repeatMode = mode;
        // Listeners hear every call, even with an unchanged mode; media3 notifies only on a
        // change.
        for (l0 l : playerListeners) l.onRepeatModeChanged(mode);
    }

    @Override
    public void setRepeatMode(int mode) {
        i(mode);
    }

    @Override
    public void setShuffleModeEnabled(boolean enabled) {
        // The flag is not kept, and listeners hear every call; media3 stores it and notifies only
        // on a change.
        for (l0 l : playerListeners) l.onShuffleModeEnabledChanged(enabled);
    }

    public void Q0(float v) {
        // Any value is kept and announced; media3 clamps volume to 0..1 and skips the callback
        // when unchanged.
        volume = v;
        for (l0 l : playerListeners) l.onVolumeChanged(v);
    }

    @Override
    public void setVolume(float v) {
        Q0(v);
    }

    @Override
    public x1.g0_2 getPlayerError() {
        return error;
    }

    public void R0() {
        cancelLoad();
        positionMs = X();
        error = null;
        setState(1);
    }

    @Override
    public void stop() {
        R0();
    }

    public void F0() {
        if (released) return;
        cancelLoad();
        handler.removeCallbacks(endCheck);
        for (u2.a_2 s : sources) if (s != null) s.close();
        released = true;
        state = 1;
        playWhenReady = false;
        playerListeners.clear();
    }

    @Override
    public void release() {
        F0();
    }

    // ---- timeline / tracks / selection
    public x1.r0_2 N() {
        return new x1.r0_2(sources.isEmpty() ? 0 : sources.size(), durationMs, durationMs <= 0);
    }

    public x1.z0_2 F() {
        return tracks;
    }

    public x1.x0_2 Q() {
        return trackSelectionParameters;
    }

    public void m(x1.x0_2 params) {
        trackSelectionParameters = params;
        for (l0 l : playerListeners) l.onTrackSelectionParametersChanged(params);
    }

    // ---- video output (kept, never drawn)
    public void X0() {
    }

    public void O0(Surface surface) {
        f0 = surface;
    }

    public void P0(SurfaceHolder holder) {
        surfaceHolder = holder;
        f0 = holder == null ? null : holder.getSurface();
    }

    public void u0() {
        f0 = null;
        surfaceHolder = null;
    }

    public void M0(Object frameListener) {
    }

    public void t0(Object frameListener) {
    }

    public void setVideoSize(int width, int height) {
        w0 = new common.FrameSize(width, height);
        if (this instanceof player.PlayerEngine) ((player.PlayerEngine) this).frameSize = (common.FrameSize) w0;
        for (l0 l : playerListeners) l.onVideoSizeChanged(w0);
    }

    @Override
    public common.VideoSize getVideoSize() {
        return (common.VideoSize) w0;
    }

    @Override
    public common.FrameSize getFrameSize() {
        return (common.FrameSize) w0;
    }
}
