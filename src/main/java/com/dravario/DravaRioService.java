/*
 * Runs a foreground Android service that hosts an AirPlay receiver and routes its sessions to
 * playback activities and local audio decoders. Server start and stop requests from onStartCommand
 * and onDestroy are queued to a background HandlerThread, whose CallbackHandler calls
 * initializeAirPlayServer or releaseAirPlayServer through the static instance. The IAirPlayHandler
 * built in createAirPlayHandler records every session in sessionMap. Type 0 sessions get a
 * PlaybackSession in sampleRingBufferConcurrentHashMap that collects SPS, PPS and Annex B video
 * frames, and their audio goes to FdkAaceldPlayer or to the MediaCodec-based AudioPlayer. Type 1
 * sessions launch an activity and block the SDK callback thread on a latch until
 * notifyCastingSessionBound or on_session_end releases it.
 */
package com.dravario;

import app.media.ByteStreamReader;
import app.media.CompatApi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.audio.LockedCache;
import app.audio.PlaybackSession;
import app.audio.SocketHolder;
import app.audio.VolumeState;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;

import airplay.MediaSample;
import airplay.MirrorSessionStore;

import com.sheentech.apsdk.AirPlayConfig;
import com.sheentech.apsdk.AirPlayServer;
import com.sheentech.apsdk.AirPlaySession;
import com.sheentech.apsdk.IAirPlayHandler;
import com.sheentech.apsdk.IAirPlayMirroringHandler;
import com.brirovio.dlnadmr.music.MusicActivity;
import com.selvaro.RenderApplication;
import com.selvaro.dravario.glcasting.MainActivity;
import com.selvaro.util.FdkAaceldPlayer;

import app.video.AvcDecoderConfig;

import app.notification.NotificationBuilder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.net.ssl.HttpsURLConnection;

import net.basicgo.unicast.R;

import org.chromium.net.internal.i2_2;

import app.parser.AvcParseException;

public class DravaRioService extends Service {
    /**
     * TAG is a compile-time constant, so reading it here, before its declaration, still sees its
     * value. Verbose flow logging is on only when debug logging is enabled for that tag.
     */
    private static final boolean FLOW_LOG_ENABLED = Log.isLoggable(DravaRioService.TAG, Log.DEBUG);
    private static final String TAG = "DravaRioService";
    /**
     * Set in onCreate and read by the static CallbackHandler and by getInstance; it stays null
     * until the service has been created.
     */
    private static DravaRioService mInstance = null;
    private static final int MSG_START_AIRPLAY = 1;
    private static final int MSG_STOP_AIRPlAY = 2;
    private AirPlayServer mAirPlayServer = null;
    private CallbackHandler mAirplayHandler;
    private HandlerThread mAirplayHandlerThread;
    private FdkAaceldPlayer aaceldPlayer;
    private AudioPlayer audioPlayer;
    private IAirPlayHandler airplayHandler = null;
    private static final int NOTIFICATION_ID = 123;
    /**
     * This is the numeric resource id of app_name turned into text, not the app name itself. It
     * only has to match between channel creation and the NotificationBuilder in onCreate.
     */
    private static final String CHANNEL_ID = String.valueOf(R.string.app_name);
    /**
     * One latch per casting session id. It is put here before the casting activity is launched,
     * and whichever of notifyCastingSessionBound or on_session_end removes it first counts it
     * down.
     */
    private final ConcurrentHashMap<Long, CountDownLatch> castingBindLatchMap = new ConcurrentHashMap<>();
    static public final String START_RENDER_ENGINE = "net.basicgo.start.dravario" ;
    static public final String RESTART_RENDER_ENGINE = "net.basicgo.restart.dravario" ;
    /**
     * Every live AirPlay session by id, of any type. isCastingSessionActiveOrTransitioning scans
     * it to decide whether music metadata may open the music screen.
     */
    private ConcurrentHashMap<Long, AirPlaySession> sessionMap = new ConcurrentHashMap<>();
    /**
     * Per-session video sample store for type 0 sessions. It is created in
     * on_mirroring_session_begin and removed by the session's StopHandler; the audio callbacks
     * also use its audioStreaming flags.
     */
    public ConcurrentHashMap<Long, PlaybackSession> sampleRingBufferConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Decodes one compressed audio stream with MediaCodec and plays the PCM through an AudioTrack
     * on its own thread. The call order must be initialize, start, feedAudioData any number of
     * times, stop, uninitialize. uninitialize throws if the worker has not ended yet, so stop,
     * which joins the thread, has to come first.
     */
    public class AudioPlayer implements Runnable {
        private final String TAG = "AudioPlayer";
        private Thread m_worker;
        private MediaCodec m_decoder;
        private AudioTrack m_renderer;
        private final LockedCache m_buffer = new LockedCache();
        private final ConditionVariable m_signal = new ConditionVariable();

        /**
         * This does nothing until the first output-format change has created the AudioTrack. The
         * caller passes a fraction, for example 0.5 for a ratio of 50.
         */
        public void setVolume(float volume) {
            if (m_renderer != null) {
                m_renderer.setVolume(volume);
            }
        }

        /**
         * This runs on the SDK callback thread while run() takes packets on the worker thread. The
         * whole insert happens under the cache's write lock, so the worker never sees a
         * half-written slot.
         */
        public void feedAudioData(byte[] data) {
            ReentrantReadWriteLock lock = m_buffer.lock;
            lock.writeLock().lock();
            i2_2 queue = m_buffer.cache;
            // keep at most 8 pending packets, dropping the oldest one
            if (queue.e() >= 8) {
                queue.b();
            }
            // The byte array is wrapped, not copied, and run() later reads it back with array().
            // The caller must not reuse data after handing it over.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            Object[] elements = (Object[]) queue.d;
            int tail = queue.b;
            elements[tail] = buffer;
            if ((queue.b = queue.c & (tail + 1)) == queue.a) {
                queue.a();
            }
            lock.writeLock().unlock();
        }

        /**
         * Called from run() on each INFO_OUTPUT_FORMAT_CHANGED. Keys the decoder does not report
         * fall back to 44100 Hz, channel mask 0 and 16-bit PCM. The minimum buffer size for that
         * format is used as the streaming buffer size.
         */
        public void configAudioTrack() {
            MediaFormat auFmt = m_decoder.getOutputFormat();

            int sampleRate = auFmt.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? auFmt.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
            int channelCfg = auFmt.containsKey(MediaFormat.KEY_CHANNEL_MASK) ? auFmt.getInteger(MediaFormat.KEY_CHANNEL_MASK) : 0;
            int encoding  = auFmt.containsKey(MediaFormat.KEY_PCM_ENCODING) ? auFmt.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelCfg, encoding);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);

            AudioFormat.Builder fmtBuilder = new AudioFormat.Builder();
            fmtBuilder.setSampleRate(sampleRate);
            fmtBuilder.setChannelMask(channelCfg);
            fmtBuilder.setEncoding(encoding);

            // A new track replaces m_renderer on every format change, and the previous one is not
            // released here. Playback starts at once so that blocking writes in run() drain.
            m_renderer = new AudioTrack(attrBuilder.build(), fmtBuilder.build(), bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
            m_renderer.play();
        }

        /**
         * Returns false if the decoder cannot be created or configured, for example for an
         * unsupported mime. start() is outside the try block, so an exception it throws reaches
         * the caller.
         */
        public boolean configMediaCodec(String mime, MediaFormat fmt) {
            try {
                m_decoder = MediaCodec.createDecoderByType(mime);
                if (m_decoder == null) {
                    Log.e(TAG, "failed to ceate the audio decoder");
                    return false;
                }

                m_decoder.configure(fmt, null, null, 0);
            } catch(Exception ex) {
                ex.printStackTrace();
                return false;
            }

            m_decoder.start();
            return true;
        }

        /**
         * Only the codec is started here. The worker thread is created but does not run until
         * start(), and a second initialize without uninitialize throws.
         */
        public boolean initialize(String mime, MediaFormat fmt) {
            if (m_worker != null) {
                throw new RuntimeException("worker thread is running already.");
            }

            if (!configMediaCodec(mime, fmt)) {
                return false;
            }

            m_worker = new Thread(this);
            m_worker.setPriority(Thread.MAX_PRIORITY);
            return true;
        }

        public void uninitialize() {
            // A thread that was created but never started is in state NEW, not TERMINATED, so this
            // also throws after initialize without start and stop.
            if (m_worker != null && Thread.State.TERMINATED != m_worker.getState()) {
                throw new RuntimeException("video worker is still running.");
            }

            if (m_worker != null) {
                m_worker = null;
            }

            if (m_decoder != null) {
                m_decoder.stop();
                m_decoder.release();
                m_decoder = null;
            }

            if (m_renderer != null) {
                m_renderer.stop();
                m_renderer.release();
                m_renderer = null;
            }
        }

        /**
         * Throws unless initialize succeeded first; Thread.start itself throws if called twice on
         * the same worker.
         */
        public void start() {
            if (m_worker == null) {
                throw new RuntimeException("video worker hasn't been initialized.");
            }

            m_worker.start();
        }

        /**
         * Opening the signal makes block() in run() return true, which ends the loop. The join
         * then waits for the worker, which may still be inside a blocking AudioTrack write.
         */
        public void stop() {
            if (m_worker == null) {
                return;
            }

            m_signal.open();
            try {
                m_worker.join();
            } catch(InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Polls instead of waiting. Each pass waits up to 5 ms on the stop signal, drains at most
         * one decoder output buffer, then tries to move at most one cached packet into a decoder
         * input buffer.
         */
        @Override
        public void run() {
            Log.w(TAG, "audio worker thread is starting");

            int obufferId;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] buffer2Sync = null;

            // The signal is closed at the start of each run, so a stop that opens it later ends
            // this loop.
            m_signal.close();
            while(!m_signal.block(5)) {
                obufferId = m_decoder.dequeueOutputBuffer(info, 0);
                switch(obufferId) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED: {
                        Log.d(TAG, "audio output buffers changed");
                        break;
                    }

                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                        Log.d(TAG, "audio output format changed: " + m_decoder.getOutputFormat());
                        configAudioTrack();
                        break;
                    }

                    case MediaCodec.INFO_TRY_AGAIN_LATER: {
                        Log.v(TAG, "audio output buffer not avaiable");
                        break;
                    }

                    // Any non-negative index is a decoded buffer. Output that arrives before the
                    // first format change is dropped because there is no track yet, but the buffer
                    // is still released so the decoder does not run out of output slots.
                    default: {
                        if (m_renderer != null) {
                            m_renderer.write(m_decoder.getOutputBuffer(obufferId), info.size, AudioTrack.WRITE_BLOCKING);
                        }

                        m_decoder.releaseOutputBuffer(obufferId, false);
                        break;
                    }
                }

                // buffer2Sync keeps a taken packet across passes. When no input buffer is free,
                // the packet waits here for the next pass instead of being lost.
                if (buffer2Sync == null) {
                    ReentrantReadWriteLock lock = m_buffer.lock;
                    lock.writeLock().lock();
                    i2_2 queue = m_buffer.cache;
                    if (queue.a == queue.b) {
                        lock.writeLock().unlock();
                        buffer2Sync = null;
                    } else {
                        // The lock is released only after the packet has been taken, and is
                        // released on both branches.
                        buffer2Sync = ((ByteBuffer) queue.b()).array();
                        lock.writeLock().unlock();
                    }
                }

                if (buffer2Sync == null) {
                    continue;
                }

                int ibufferIndex = m_decoder.dequeueInputBuffer(0);
                if (ibufferIndex < 0) {
                    Log.v(TAG, "audio input buffer not avaiable");
                    continue;
                }

                ByteBuffer ibuffer = m_decoder.getInputBuffer(ibufferIndex);
                ibuffer.put(buffer2Sync);
                // Packets are queued with presentation time 0 and no flags; ordering comes only
                // from the cache order.
                m_decoder.queueInputBuffer(ibufferIndex, 0, buffer2Sync.length, 0, 0);
                buffer2Sync = null;
            }

            Log.w(TAG, "audio worker thread is exiting");
        }
    }

    /**
     * Returns null before onCreate has run.
     */
    public static DravaRioService getInstance()
    {
        return mInstance;
    }

    /**
     * 通知应用服务启动
     */
    private void notifyForeground() {
        Log.d(TAG, "notifyForeground: ");
        // The server is started on the handler thread, not on the thread that delivered the start
        // intent.
        mAirplayHandler.sendEmptyMessage(MSG_START_AIRPLAY);
    }

    /**
     * 通知应用服务结束
     */
    private void notifyBackground() {
        Log.d(TAG, "notifyBackground: ");
        mAirplayHandler.sendEmptyMessage(MSG_STOP_AIRPlAY);
    }

    /**
     * Serializes AirPlay server start and release on the HandlerThread's looper. Messages run in
     * the order they were sent, so a restart's stop always finishes before its start. It reaches
     * the service through the static mInstance, which onCreate sets before this handler exists.
     */
    public static class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case MSG_START_AIRPLAY:
                    mInstance.initializeAirPlayServer();
                    break;
                case MSG_STOP_AIRPlAY:
                {
                    Log.v(TAG, "before releaseAirPlayServer.");
                    mInstance.releaseAirPlayServer();
                    Log.v(TAG, " releaseAirPlayServer over.");
                }
                break;
            }
        }
    }

    private void disableHostnameVerification() {

        HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

    }

    private void flowLogD(String message) {
        if (FLOW_LOG_ENABLED) {
            Log.d(TAG, message);
        }
    }

    private void flowLogV(String message) {
        if (FLOW_LOG_ENABLED) {
            Log.v(TAG, message);
        }
    }

    /**
     * Called on the thread that delivers on_session_begin, and it blocks that thread. The latch is
     * stored before startActivity, so a bind reported quickly by the launched activity cannot
     * arrive before there is a latch to count down.
     */
    private void createCastingSession(AirPlaySession session) {
        long sessionId = session.getSessionId();
        int sessionHash = System.identityHashCode(session);
        long beginMs = SystemClock.elapsedRealtime();
        CountDownLatch bindLatch = new CountDownLatch(1);
        castingBindLatchMap.put(sessionId, bindLatch);

        flowLogD("createCastingSession: start sid=" + sessionId
                + ", sessionObj=" + Integer.toHexString(sessionHash)
                + ", thread=" + Thread.currentThread().getName());

        // SINGLE_TOP with CLEAR_TOP reuses an existing casting activity, and the session id extra
        // tells it which session to bind.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setAction("androidx.media3.demo.gl.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("airplay_session_id", sessionId);
        startActivity(intent);

        flowLogD("createCastingSession: activity launched sid=" + sessionId
                + ", sessionObj=" + Integer.toHexString(sessionHash));

        try {
            flowLogD("createCastingSession: latch await enter sid=" + sessionId
                    + ", sessionObj=" + Integer.toHexString(sessionHash)
                    + ", thread=" + Thread.currentThread().getName());
            // The wait has no timeout. It ends only when notifyCastingSessionBound or
            // on_session_end counts this latch down, or when the thread is interrupted.
            bindLatch.await();
            long waitDuration = SystemClock.elapsedRealtime() - beginMs;
            // Waits of 300 ms or longer are logged at info level even when flow logging is off,
            // for example 450 ms after beginMs.
            if (waitDuration >= 300) {
                Log.i(TAG, "createCastingSession: latch await exit sid=" + sessionId
                        + ", sessionObj=" + Integer.toHexString(sessionHash)
                        + ", waitedMs=" + waitDuration
                        + ", thread=" + Thread.currentThread().getName());
            } else {
                flowLogD("createCastingSession: latch await exit sid=" + sessionId
                        + ", sessionObj=" + Integer.toHexString(sessionHash)
                        + ", waitedMs=" + waitDuration
                        + ", thread=" + Thread.currentThread().getName());
            }
        } catch (InterruptedException e) {
            // 保留中断状态，避免后续等待逻辑失效。
            Thread.currentThread().interrupt();
            Log.w(TAG, "createCastingSession: interrupted while waiting sid=" + sessionId
                    + ", sessionObj=" + Integer.toHexString(sessionHash)
                    + ", thread=" + Thread.currentThread().getName(), e);
        } finally {
            // The two-argument remove deletes the entry only if it still maps to this latch, so a
            // newer latch stored for the same id stays.
            castingBindLatchMap.remove(sessionId, bindLatch);
        }
    }

    /**
     * Builds the per-session mirroring callbacks and a stop handler. The callbacks close over sid,
     * the parsed AVC config and the music metadata for this one session, while the audio players
     * they drive are fields of the service shared by all sessions.
     */
    private void createNewMirrorSession(AirPlaySession session) {
        IAirPlayMirroringHandler sessionHandler = new IAirPlayMirroringHandler() {
            final long sid = session.getSessionId();
            private AvcDecoderConfig m_avcConfig;
            private MediaInfo2 mediaInfo = new MediaInfo2();
            private SocketHolder audioClient;

            // Stops at the first zero byte. decodeDMAP passes a 5-byte array with only 4 bytes
            // filled, so the last byte always ends the loop.
            private String AsciiToString(byte[] bytes) {
                StringBuilder tag = new StringBuilder();
                for (byte b : bytes) {
                    if (b == 0) {
                        break;
                    }
                    tag.append((char) Integer.parseInt(String.valueOf(b)));
                }
                return tag.toString();
            }

            // Walks tag-length-value entries after skipping the first 8 bytes. Each entry is a
            // 4-byte tag, a 4-byte big-endian size, then that many bytes read as UTF-8. For
            // example, tag bytes for minm followed by 00 00 00 05 and five content bytes store one
            // entry and move pos forward by 13. A size larger than the bytes left stops the walk,
            // and the entries read so far are returned.
            private ConcurrentHashMap<String, String> decodeDMAP(byte[] dmap, int length) {
                int pos = 8;
                ConcurrentHashMap<String, String> musicinfo = new ConcurrentHashMap<String, String>();
                byte[] tag_byte;
                byte[] content_byte;
                while (pos < length) {
                    tag_byte = new byte[5];
                    System.arraycopy(dmap, pos, tag_byte, 0, 4);
                    pos += 4;
                    String tag = AsciiToString(tag_byte);

                    // The four size bytes are combined big-endian into a long, so the size is
                    // never negative before the bounds check.
                    long content_size = (((long) (dmap[pos++] & 0xff) << 8 | (dmap[pos++] & 0xff)) << 8 | (dmap[pos++] & 0xff)) << 8 | (dmap[pos++] & 0xff);
                    if (content_size > length - pos) {
                        break;
                    }

                    content_byte = new byte[(int) content_size];
                    System.arraycopy(dmap, pos, content_byte, 0, (int) content_size);
                    String content = new String((content_byte), StandardCharsets.UTF_8);
                    pos += content_size;
                    musicinfo.put(tag, content);
                }
                return musicinfo;
            }

            // Rewrites AVCC length-prefixed NAL units into Annex B in place. Each prefix of
            // nalLengthSize bytes is read as a big-endian length and overwritten with zeros ending
            // in 1. For a 4-byte prefix 00 00 00 05, the length is 5, the prefix becomes 00 00 00
            // 01, and the next prefix starts 9 bytes later.
            private void convertAvccToAnnexB(byte[] frame) {
                long clen = m_avcConfig.nalLengthSize;
                long nalu_size = 0;
                for (int i = 0; i < frame.length; i += nalu_size + clen) {
                    nalu_size = 0;
                    for (int j = 0; j < clen; j++) {
                        // Each byte is read into the length before it is overwritten in the same
                        // pass, so the length is not corrupted.
                        nalu_size = nalu_size << 8 | (frame[i + j] & 0xFF);
                        if (j == clen - 1) {
                            frame[i + j] = 1;
                        } else {
                            frame[i + j] = 0;
                        }
                    }
                }
            }

            // Same rewrite as convertAvccToAnnexB, but it assumes 4-byte length prefixes because
            // no decoder configuration has been parsed.
            private void convertAvccToAnnexB_noneavcconfig(byte[] frame) {
                long clen = 4;
                long nalu_size = 0;
                int i = 0;
                for (i = 0; i < frame.length; i += nalu_size + clen) {
                    nalu_size = 0;
                    for (int j = 0; j < 4; j++) {
                        nalu_size = nalu_size << 8 | (frame[i + j] & 0xFF);
                    }
                    Log.v(TAG, "convertAvccToAnnexB_noneavcconfig: frame size: " + nalu_size + ", length: " + i);
                    for (int j = 0; j < 4; j++) {
                        if (j == clen - 1) {
                            frame[i + j] = 1;
                        } else {
                            frame[i + j] = 0;
                        }
                    }
                }
            }

            // Sync values go only to FdkAaceldPlayer. The MediaCodec AudioPlayer does not use
            // them.
            @Override
            public void on_audio_control_sync(long a) {
                if (aaceldPlayer != null) {
                    aaceldPlayer.audiosync(a);
                }
                Log.i(TAG, "on_audio_control_sync: " + a);
            }

            @Override
            public void on_audio_set_cover(String format, final byte[] data) {
                Log.i(TAG, String.format("on_audio_set_cover: format %s, length %d", format, data.length));
                // Cover art is shown only while no type 1 session is in sessionMap. The broadcast
                // is posted to the main looper with a 1000 ms delay, after the launch intent has
                // been sent.
                if (!isCastingSessionActiveOrTransitioning()) {
                    if (shouldLaunchMusicActivity("on_audio_set_cover")) {
                        launchMusicActivity(mediaInfo, null, null, "on_audio_set_meta_data");
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getApplicationContext().sendBroadcast(new Intent("com.brirovio.dlnadmr.center.cover")
                                    .putExtra("get_param_cover", data));
                        }
                    }, 1000);
                }
            }

            @Override
            public void on_audio_set_meta_data(byte[] dmap) {
                // DMAP tags asar, minm and asal are taken as artist, title and album, and any that
                // are missing become empty strings. The stored mediaInfo is reused by later cover
                // and progress launches of this session.
                Log.i(TAG, String.format("on_audio_set_meta_data: length %d", dmap.length));
                ConcurrentHashMap<String, String> info = decodeDMAP(dmap, dmap.length);
                String artist = info.get("asar");
                String title = info.get("minm");
                String album = info.get("asal");
                mediaInfo.title = title != null ? title : "";
                mediaInfo.artist = artist != null ? artist : "";
                mediaInfo.album = album != null ? album : "";
                if (!shouldLaunchMusicActivity("on_audio_set_meta_data")) {
                    return;
                }
                launchMusicActivity(mediaInfo, null, null, "on_audio_set_meta_data");

            }

            @Override
            public void on_audio_set_progress(float ratio, long start, long current, long end) {
                if (!isCastingSessionActiveOrTransitioning()) {

                    // The offsets from start are divided by 44100 with integer truncation. For
                    // example, end - start = 441000 and current - start = 88200 give duration 10
                    // and position 2.
                    Long duration = (end - start) / 44100;
                    Long position = (current - start) / 44100;
                    launchMusicActivity(mediaInfo, duration, position, "on_audio_set_meta_data");
                }

            }

            @Override
            public void on_audio_set_volume(float ratio, float volume)
            {
                Log.i(TAG, String.format("on_audio_set_volume: ratio = %f, volume = %f", ratio, volume));
                // With AudioPlayer active, the volume change is applied only to its track.
                // Otherwise the system music stream is set with integer math: a max of 15 and a
                // ratio of 50.7 give 15 * 50 / 100 = 7.
                if (audioPlayer != null) {
                    audioPlayer.setVolume(ratio/100);
                } else {
                    Context applicationContext = getApplicationContext();
                    float volumeLevel = VolumeState.level;
                    AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int targetVolume = maxVolume * (int) ratio / 100;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume,
                            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    audioManager.setMode(AudioManager.MODE_INVALID);
                }
            }

            // Data is dropped unless this session was marked as streaming by
            // on_audio_stream_started. FdkAaceldPlayer takes priority and gets a direct buffer
            // copy; AudioPlayer gets the array itself.
            @Override
            public void on_audio_stream_data(byte[] data, long pts) {
                PlaybackSession session = sampleRingBufferConcurrentHashMap.get(sid);
                if (session == null) {
                    return;
                }
                if (session.audioStreaming) {
                    if (aaceldPlayer != null) {
                        ByteBuffer aacelddata = ByteBuffer.allocateDirect(data.length);
                        aacelddata.put(data);
                        aaceldPlayer.audiodata(aacelddata, data.length, pts);
                    } else if (audioPlayer != null) {
                        audioPlayer.feedAudioData(data);
                    }
                }
            }

            // Only one session may stream audio at a time, so the first session already streaming
            // wins and later starts are ignored. The flag is set before the codec choice, so types
            // 0 and unknown still mark the session as streaming but create no player.
            @Override
            public void on_audio_stream_started(final int type) {
                boolean enableSync = PreferenceManager
                        .getDefaultSharedPreferences(RenderApplication.getInstance()).getBoolean("prefs_multiroomaudioctrl", false);
                for (PlaybackSession session : sampleRingBufferConcurrentHashMap.values()) {
                    if (session.audioStreaming) {
                        return;
                    }
                }

                PlaybackSession session = sampleRingBufferConcurrentHashMap.get(sid);
                if (session == null) {
                    Log.w(TAG, "on_audio_stream_started: missing ringBuffer sid=" + sid);
                    return;
                }

                session.audioStreaming = true;
                MediaFormat fmt = MediaFormat.createAudioFormat("", 44100, 2);
                fmt.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_OUT_STEREO);
                String mime;
                switch (type) {
                    case 0:
                        Log.i(TAG, "on_audio_stream_started: PCM");
                        return;
                    case 1:
                        Log.i(TAG, "on_audio_stream_started: ALAC");
                        mime = "audio/alac";
                        fmt.setString(MediaFormat.KEY_MIME, "audio/alac");
                        // Types 1 and 3 are handled by FdkAaceldPlayer, and the multi-room
                        // preference is passed as 1 or 0. Only type 2 falls through to the
                        // MediaCodec AudioPlayer below.
                        aaceldPlayer = new FdkAaceldPlayer(type, enableSync ? 1 : 0);
                        break;
                    case 2:
                        Log.i(TAG, "on_audio_stream_started: AAC");
                        mime = MediaFormat.MIMETYPE_AUDIO_AAC;
                        fmt.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                        break;
                    case 3:
                        Log.i(TAG, "on_audio_stream_started: AACELD");
                        mime = MediaFormat.MIMETYPE_AUDIO_AAC;
                        fmt.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                        fmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectELD);
                        byte[] data = new byte[]{(byte) 0xF8, (byte) 0xE8, (byte) 0x50, (byte) 0x00};
                        fmt.setByteBuffer("csd-0", ByteBuffer.wrap(data));
                        aaceldPlayer = new FdkAaceldPlayer(type, enableSync ? 1 : 0);
                        break;
                    default:
                        Log.i(TAG, "on_audio_stream_started: Unknown");
                        return;
                }

                // If initialization fails, audioPlayer stays null and the session's audioStreaming
                // flag stays true, so its data is then dropped.
                if (aaceldPlayer == null) {
                    audioPlayer = new AudioPlayer();
                    if (!audioPlayer.initialize(mime, fmt)) {
                        Log.e(TAG, "Failed to initialize the audio player");
                        audioPlayer = null;
                        return;
                    }
                    audioPlayer.start();
                }
            }

            // Stops whichever player exists, clears the streaming flag on every session rather
            // than only this one, and broadcasts a stop command.
            @Override
            public void on_audio_stream_stopped() {
                Log.i(TAG, "on_audio_stream_stopped: ");

                // The AudioPlayer must be stopped before it is uninitialized, because uninitialize
                // throws while the worker thread is alive.
                if (aaceldPlayer != null) {
                    aaceldPlayer.audiostop();
                    aaceldPlayer = null;
                }

                if (audioPlayer != null) {
                    audioPlayer.stop();
                    audioPlayer.uninitialize();
                    audioPlayer = null;
                }
                for (PlaybackSession var : sampleRingBufferConcurrentHashMap.values()) {
                    if (var.audioStreaming) {
                        var.audioStreaming = false;
                    }
                }
                getApplicationContext().sendBroadcast(new Intent("com.brirovio.dlnadmr.center.stop_command"));
            }

            // Parses the AVC decoder configuration record for the later frame rewrite. If parsing
            // fails, m_avcConfig keeps its earlier value, and when that is null frames are treated
            // as having 4-byte prefixes.
            @Override
            public void on_video_stream_codec(byte[] data) {
                Log.i(TAG, "on_video_stream_codec: ");
                try {
                    m_avcConfig = AvcDecoderConfig.parse(new ByteStreamReader(data));
                } catch (AvcParseException e) {
                    e.printStackTrace();
                }
                // The SPS length is read from bytes 6 and 7 and the SPS starts at byte 8. The PPS
                // length follows one byte after the SPS. For an SPS length of 20, the SPS is bytes
                // 8 to 27, the PPS length is bytes 29 and 30, and the PPS starts at byte 31.
                int spssize = ((data[6] & 0xff) << 8) | (data[7] & 0xff);
                int ppssize = ((data[spssize + 9] & 0xff) << 8) | (data[spssize + 10] & 0xff);
                byte[] sps = new byte[spssize];
                byte[] pps = new byte[ppssize];
                System.arraycopy(data, 8, sps, 0, spssize);
                MediaSample sample = new MediaSample();
                sample.data = ByteBuffer.wrap(sps);

                // SPS is pushed before PPS, then frames follow, so the consumer receives parameter
                // sets first.
                sampleRingBufferConcurrentHashMap.get(sid).push(sample);
                System.arraycopy(data, 8 + spssize + 3, pps, 0, ppssize);
                MediaSample samples = new MediaSample();
                samples.data = ByteBuffer.wrap(pps);
                sampleRingBufferConcurrentHashMap.get(sid).push(samples);
            }

            // The frame array is rewritten in place and wrapped without a copy, so the SDK's
            // buffer becomes the stored sample.
            @Override
            public void on_video_stream_data(byte[] frame, long pts) {
                if (m_avcConfig != null) {
                    convertAvccToAnnexB(frame);
                } else {
                    convertAvccToAnnexB_noneavcconfig(frame);
                }
                MediaSample sample = new MediaSample();
                sample.data = ByteBuffer.wrap(frame);
                sampleRingBufferConcurrentHashMap.get(sid).push(sample);
            }

            @Override
            public void on_video_stream_heartbeat() {
                flowLogD("on_mirror_stream_heartbeat: sid=" + sid);
            }

            // Launches the mirroring activity with the session id so it can find this session's
            // PlaybackSession.
            @Override
            public void on_video_stream_started() {

                Log.d(TAG, "on_mirror_stream_started: " + sid);
                Intent intent = new Intent();
                intent.setClass(DravaRioService.this.getApplicationContext(),
                        com.selvaro.dravario.mirroring.MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("airplay_session_id", sid);
                DravaRioService.this.getApplicationContext().startActivity(intent);
            }

            // Only the samples are cleared here. The PlaybackSession stays in the map until the
            // session's StopHandler removes it.
            @Override
            public void on_video_stream_stopped() {
                Log.i(TAG, "on_mirror_stream_stopped: ");
                PlaybackSession sessionBuffer = sampleRingBufferConcurrentHashMap.get(sid);
                if (sessionBuffer != null) {
                    sessionBuffer.clear();
                }
                MirrorSessionStore.remove(getApplicationContext(), String.valueOf(sid));
            }
        };
        // Runs when the session is stopped, for example through on_session_end calling
        // stopSession. It marks the sample store inactive and clears it before removing it, so
        // holders of the old reference see it as ended.
        session.setStopHandler(new AirPlaySession.StopHandler() {
            @Override
            public void onSessionStop() {
                long sessionId = session.getSessionId();
                Log.i(TAG, "++++++++++++++++++++++mirror Session end: " + sessionId);
                MirrorSessionStore.remove(getApplicationContext(), String.valueOf(sessionId));
                if (sampleRingBufferConcurrentHashMap.get(sessionId) != null) {
                    sampleRingBufferConcurrentHashMap.get(sessionId).active = false;
                    PlaybackSession slot = sampleRingBufferConcurrentHashMap.get(sessionId);
                    slot.clear();
                    sampleRingBufferConcurrentHashMap.remove(sessionId);
                }
            }
        });
        session.setMirrorHandler(sessionHandler);
    }

    /**
     * Builds the single server callback once; later calls keep the existing one.
     * initializeAirPlayServer installs whichever handler exists at that time.
     */
    private void createAirPlayHandler() {
        if (airplayHandler != null) {
            return;
        }

        airplayHandler = new IAirPlayHandler() {
            private void on_casting_session_begin(final AirPlaySession session) {
                Log.i(TAG, "++++++++++++++++++++++ cast session begins: " +  session.getSessionId());
                createCastingSession(session);
            }
            // The PlaybackSession is registered before the mirroring handler is attached, so the
            // first codec and frame callbacks find their store.
            private void on_mirroring_session_begin(final AirPlaySession session) {
                long sid = session.getSessionId();
                Log.i(TAG, "++++++++++++++++++++++mirror stream begins: " +  sid);
                sampleRingBufferConcurrentHashMap.put(sid, new PlaybackSession());
                PlaybackSession slot = sampleRingBufferConcurrentHashMap.get(sid);
                slot.active = true;
                createNewMirrorSession(session);
            }

            @Override
            public void on_session_begin(final AirPlaySession session) {
                long sid = session.getSessionId();
                int sessionType = session.getSessionType();
                Log.i(TAG, "on_session_begin: sid=" + sid
                        + ", type=" + sessionType
                        + ", sessionObj=" + Integer.toHexString(System.identityHashCode(session))
                        + ", thread=" + Thread.currentThread().getName());
                // Sessions are recorded before dispatch, so a type 1 session already counts as
                // casting while createCastingSession is still waiting on its latch. Types other
                // than 0 and 1 are only recorded.
                insertSession(session);
                if (sessionType == 0) {
                    on_mirroring_session_begin(session);
                } else if (1 == (sessionType)){
                    on_casting_session_begin(session);
                }
            }

            @Override
            public void on_session_end(long sessionId) {
                Log.i(TAG, "---------------------- session end: " +  sessionId);
                AirPlaySession targetSession = lookupSession(sessionId);
                Log.i(TAG, "on_session_end: sid=" + sessionId
                        + ", lookupSessionObj=" + (targetSession == null ? "null" : Integer.toHexString(System.identityHashCode(targetSession)))
                        + ", thread=" + Thread.currentThread().getName());
                // Releasing a pending latch here unblocks a createCastingSession wait for a
                // session that ended before its activity bound. Removal before countDown means
                // notifyCastingSessionBound later finds nothing.
                CountDownLatch pendingLatch = castingBindLatchMap.remove(sessionId);
                if (pendingLatch != null) {
                    Log.i(TAG, "on_session_end: release pending bind latch sid=" + sessionId);
                    pendingLatch.countDown();
                }
                if (targetSession != null) {
                    targetSession.stopSession();
                }
                removeSession(sessionId);
            }
        };
    }

    /**
     * True only for session types 0 and 1; null counts as not visual.
     */
    private boolean isVisualSession(AirPlaySession session) {
        if (session == null) {
            return false;
        }
        int sessionType = session.getSessionType();
        return sessionType == 1 || sessionType == 0;
    }

    private boolean isVisualSessionType(int sessionType) {
        return sessionType == 1 || sessionType == 0;
    }

    /**
     * A type 1 session counts from on_session_begin until on_session_end removes it, whether or
     * not its activity has bound yet.
     */
    private boolean isCastingSessionActiveOrTransitioning() {
        for (AirPlaySession session : sessionMap.values()) {
            if (session.getSessionType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The source label is not used in the decision.
     */
    private boolean shouldLaunchMusicActivity(String source) {
        if (!isCastingSessionActiveOrTransitioning()) {
            return true;
        }
        return false;
    }

    /**
     * Duration and position are sent as decimal strings and only when given. The action is set on
     * the intent so the music activity can tell which callback sent it.
     */
    private void launchMusicActivity(MediaInfo2 info, Long duration, Long position, String action) {
        Intent intent = new Intent();
        intent.setClass(DravaRioService.this.getApplicationContext(), MusicActivity.class);
        DlnaUtils.putMetadataExtras(intent, info);
        if (duration != null) {
            intent.putExtra("DURATION", String.valueOf(duration));
        }
        if (position != null) {
            intent.putExtra("pos", String.valueOf(position));
        }
        if (action != null) {
            intent.setAction(action);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        DravaRioService.this.startActivity(intent);
    }

    /**
     * Runs on the handler thread. The server and its config are built only on the first call;
     * later calls reuse them and only set the handler again and restart. The resolution preference
     * chooses the display size written to the shared device info, and unknown values fall back to
     * 1920x1080 like the default two.
     */
    public void initializeAirPlayServer()
    {
        if (mAirPlayServer == null) {
            String resolusion;
            resolusion = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this),0).getString("prefs_mirroring_resolusion_key", "two");
            AirPlayConfig airPlayConfig = AirPlayConfig.defaultInstance();
            String deviceId = DlnaUtils.getOrCreateDeviceUuid(this);
            airPlayConfig.setDisplayUuid(deviceId);
            airPlayConfig.setName(RenderApplication.getInstance().trackInfo.title);
            Log.d(TAG, "initializeAirPlayServer: " + deviceId);
            if ("one".equals(resolusion))
            {
                RenderApplication.getInstance().deviceInfo.width = 1280;
                RenderApplication.getInstance().deviceInfo.height = 720;
            }
            else if ("two".equals(resolusion))
            {
                RenderApplication.getInstance().deviceInfo.width = 1920;
                RenderApplication.getInstance().deviceInfo.height = 1080;
            }
            else if("three".equals(resolusion))
            {
                RenderApplication.getInstance().deviceInfo.width = 2560;
                RenderApplication.getInstance().deviceInfo.height = 1440;
            }
            else if("four".equals(resolusion))
            {
                RenderApplication.getInstance().deviceInfo.width = 3840;
                RenderApplication.getInstance().deviceInfo.height = 2160;
            }
            else
            {
                RenderApplication.getInstance().deviceInfo.width = 1920;
                RenderApplication.getInstance().deviceInfo.height = 1080;
            }
            airPlayConfig.getDisplay().setWidth(RenderApplication.getInstance().deviceInfo.width);
            airPlayConfig.getDisplay().setHeight(RenderApplication.getInstance().deviceInfo.height);

            airPlayConfig.getAudioLatency().setType(96);
            airPlayConfig.getAudioLatency().setAudioType("default");
            airPlayConfig.getAudioLatency().setInputLatencyMicros(3);
            airPlayConfig.getAudioLatency().setOutputLatencyMicros(79);

            mAirPlayServer = new AirPlayServer(getApplicationContext());
            mAirPlayServer.setConfig(airPlayConfig);
        }

        // The handler is set on every call, so a restart keeps the callback that
        // createAirPlayHandler built in onCreate.
        mAirPlayServer.setHandler(airplayHandler);

        mAirPlayServer.start();
        Log.i(TAG, String.format("startAirPlayServer: AirPlay service started on port %d,w %d,h %d", mAirPlayServer.getServicePort(),RenderApplication.getInstance().deviceInfo.width,RenderApplication.getInstance().deviceInfo.height));
    }

    public void insertSession(AirPlaySession session) {
        sessionMap.put(session.getSessionId(), session);
    }

    public AirPlaySession lookupSession(long sessionId) {
        return sessionMap.get(sessionId);
    }

    /**
     * Called when the casting activity has bound the session. Removing the latch before counting
     * down makes a later on_session_end for the same id find nothing to release. A call with no
     * pending latch only logs.
     */
    public void notifyCastingSessionBound(long sessionId) {
        CountDownLatch bindLatch = castingBindLatchMap.remove(sessionId);
        flowLogD("notifyCastingSessionBound: sid=" + sessionId
                + ", hasLatch=" + (bindLatch != null)
                + ", thread=" + Thread.currentThread().getName());
        if (bindLatch != null) {
            bindLatch.countDown();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The foreground notification is posted before any other setup. On API 26 and newer the
     * channel must exist first, so it is created before the notification is built.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CompatApi.doNothing();
            NotificationChannel channel = CompatApi.createChannel(CHANNEL_ID, getString(R.string.dialog_prompt));

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.contentTitle = NotificationBuilder.limitText(getString(R.string.app_name));
        builder.contentText = NotificationBuilder.limitText(getString(R.string.settings_dmr));
        builder.notification.icon = R.drawable.progress_thumb_p;
        Notification notification = builder.build();
        startForeground(NOTIFICATION_ID, notification);

        // mInstance and the HandlerThread are set up here because onStartCommand, which runs after
        // onCreate, posts to mAirplayHandler and the handler reaches the service through
        // mInstance.
        mInstance = this;
        Log.v(TAG, "The onCreate is called.");
        DlnaUtils.getDefaultRenderer();
        createAirPlayHandler();
        disableHostnameVerification();

        mAirplayHandlerThread = new HandlerThread("DravaRio", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mAirplayHandlerThread.start();
        mAirplayHandler = new CallbackHandler(mAirplayHandlerThread.getLooper());
    }

    /**
     * The stop message is queued before quitSafely, so the looper still handles it. join then
     * waits until releaseAirPlayServer has finished.
     */
    @Override
    public void onDestroy() {
        Log.v(TAG, "The onDestroy is called.");
        Log.w(TAG, "onDestroy caller: " + Log.getStackTraceString(new Throwable()));
        notifyBackground();
        mAirplayHandlerThread.quitSafely();
        try {
            mAirplayHandlerThread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        mAirplayHandler.removeCallbacks(mAirplayHandlerThread);
        Log.v(TAG, "The onDestroy is over.");
    }

    /**
     * START restarts nothing if the server is already running; it only sets the handler again and
     * calls start. RESTART queues a release followed by a start, and the handler runs them in that
     * order. START_STICKY asks the system to recreate the service, and a recreation can deliver a
     * null intent, which is ignored here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase(START_RENDER_ENGINE)) {
                    notifyForeground();
                } else if (action.equalsIgnoreCase(RESTART_RENDER_ENGINE)) {
                    notifyBackground();
                    notifyForeground();
                }
            }
        }
        return START_STICKY;
    }

    /**
     * Public view of the casting check, for code outside the service.
     */
    public boolean hasActiveCastingSession() {
        return isCastingSessionActiveOrTransitioning();
    }

    /**
     * The field is cleared so the next initializeAirPlayServer builds a new server and config.
     */
    public void releaseAirPlayServer() {
        if (mAirPlayServer != null) {
            mAirPlayServer.stop();
            mAirPlayServer = null;
        }
    }

    /**
     * Called from on_session_end after the session has been stopped, so casting checks no longer
     * count it.
     */
    public void removeSession(long sessionId) {
        sessionMap.remove(sessionId);
    }

}
