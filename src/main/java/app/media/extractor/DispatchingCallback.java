/*
 * Serves as one object implementing many single-method callback interfaces, with kind choosing the
 * branch inside methods that switch and target holding the object each branch casts and delegates
 * to. Methods without a switch cast target whatever the kind, so a caller must pair kind and
 * target type with the interface it will actually invoke; a mismatch fails with
 * ClassCastException. The three-argument constructor fixes kind at 24, which reaches the default
 * branch of invoke. sendRequest stands apart: it posts a gzip-compressed JSON body over HTTP and
 * folds connection and encoding failures into status codes.
 */
package app.media.extractor;

import app.media.a1_2;
import app.media.b0_2;
import app.media.d1_2;
import app.media.j_2;
import app.media.s_2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.session.y_2;
import android.util.Log;

import androidx.leanback.widget.i2_2;
import androidx.media3.session.MediaSessionService;

import b2.v_2;

import com.google.android.material.internal.CheckableImageButton;
import com.selvaro.MainActivity;
import com.selvaro.localplayer.MediaPlayerActivity;
import com.selvaro.localplayer.OkLongPressHelper;
import com.selvaro.localplayer.media.FFmpegAudioExtractor;
import com.selvaro.localplayer.media.FfmpegDemuxer;
import com.selvaro.localplayer.media.FfmpegMediaExtractor;
import com.selvaro.settings.SettingsExampleActivity;

import d3.m0_2;
import d3.u_2;
import d3.x_2;

import app.util.collect.h0_2;
import app.util.collect.h1_2;
import app.util.collect.i0_2;
import app.util.collect.k0_2;
import app.util.collect.m1_2;
import app.util.collect.s1_2;

import app.playback.WholeFileCache;
import app.playback.CachedSeekSource;

import k4.e0_2;

import u2.t_2;

import x1.d0_2;
import x1.l0;
import x1.x0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DispatchingCallback implements
        j_2,
        OkLongPressHelper.Listener,
        a6.j_2,
        com.google.android.material.internal.a_2,
        h1_2,
        FfmpegDemuxer.ReadFunc,
        u_2,
        s_2,
        d3.h,
        v_2,
        c2.g_2,
        d9.j_2 {

    // Selects which of the callbacks below this instance serves.
    public final int kind;
    /**
     * Cast on each call to the type the invoked method expects; nothing checks it against kind
     * first.
     */
    public final Object target;

    /**
     * Builds a one-element extractor array; kind 15 wraps a new x3.j_2 configured with
     * FormatSupportChecker.SUPPORT_ITEMS, 32 and s1_2.m around the target CachedSeekSource, while
     * every other kind treats target as a WholeFileCache.
     */
    @Override
    public final d3.r_2[] c() {
        switch (this.kind) {
            case 15:
                CachedSeekSource cachedSeekSource = (CachedSeekSource) this.target;
                Object extractorDefault = x3.j_2.P;
                w8.f_2 supportItems = FormatSupportChecker.SUPPORT_ITEMS;
                i0_2 listDefault = k0_2.e;
                s1_2 trackList = s1_2.m;
                return new d3.r_2[]{new app.playback.ForwardingExtractor(new x3.j_2(supportItems, 32, null, trackList, null), cachedSeekSource)};

            default:
                WholeFileCache wholeFileCache = (WholeFileCache) this.target;
                // A fresh CachedSeekSource is created on each call, seeded from the cache's
                // startTimeUs and startPts, so separate calls never share one CachedSeekSource
                // instance.
                return new d3.r_2[]{new app.playback.ForwardingExtractor(new e0_2(), new CachedSeekSource(wholeFileCache, wholeFileCache.startTimeUs, wholeFileCache.startPts, 1))};
        }
    }

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always returns false; its only effect is to post a b0_2(5, service) task onto the service's
     * f when a foreground-service start was refused.
     */
    @Override
    public final Object apply(Object obj) {
        MediaSessionService mediaSessionService = (MediaSessionService) this.target;
        Throwable throwable = (Throwable) obj;
        int serviceValue = MediaSessionService.v;
        mediaSessionService.getClass();
        // The version check comes before instanceof because
        // ForegroundServiceStartNotAllowedException exists only from API 31.
        if (Build.VERSION.SDK_INT >= 31 &&
                throwable instanceof ForegroundServiceStartNotAllowedException) {
            mediaSessionService.f.post(new b0_2(5, mediaSessionService));
        }
        return false;
    }

    /**
     * Only loadInfo is kept; eventTime and source are ignored, and kind 24 sends invoke to its
     * default branch, which passes loadInfo to g2.b_2.t.
     */
    public DispatchingCallback(g2.a_2 eventTime, t_2 loadInfo, s2.g_2 source) {
        this.kind = 24;
        this.target = loadInfo;
    }

    /**
     * Wraps the target m1_2's n, obj and 27 in a d1_2 and hands it to e9.s_2.u together with the
     * values list.
     */
    @Override
    public final Object f(Object obj, Object values) {
        return e9.s_2.u((List) values, new d1_2(((m1_2) this.target).n, obj, 27, false));
    }

    /**
     * Returns a new glide b_2 on every call rather than caching one.
     */
    @Override
    public final Object get() {
        return new com.bumptech.glide.b_2((com.bumptech.glide.c_2) this.target);
    }

    /**
     * Kind 27 passes the m0_2 array in the i2_2 target's j field to d3.a_2.d; any other kind uses
     * the k4.i0_2 target's f field with d3.a_2.e.
     */
    @Override
    public final void d(long timeUs, a2.h0_2 data) {
        switch (this.kind) {
            case 27:
                d3.a_2.d(timeUs, data, (m0_2[]) ((i2_2) this.target).j);
                return;
            default:
                d3.a_2.e(timeUs, data, (m0_2[]) ((k4.i0_2) this.target).f);
                return;
        }
    }

    /**
     * Reads the text field's j button and v value at call time, so their current state is
     * forwarded along with the button's content description.
     */
    @Override
    public final void j() {
        com.google.android.material.textfield.x_2 textField = (com.google.android.material.textfield.x_2) this.target;
        CheckableImageButton checkableImageButton = textField.j;
        com.bumptech.glide.g_2.w(checkableImageButton, textField.v, checkableImageButton.getContentDescription());
    }

    /**
     * Pull callback for the demuxer: kind 11 reads through FFmpegAudioExtractor, any other kind
     * through FfmpegMediaExtractor, and their returned count is passed back unchanged.
     */
    @Override
    public final int read(byte[] buffer, int offset, int length) {
        switch (this.kind) {
            case 11:
                return FFmpegAudioExtractor.readInputBytes((FFmpegAudioExtractor) this.target, buffer, offset, length);
            default:
                return FfmpegMediaExtractor.readInputBytes((FfmpegMediaExtractor) this.target, buffer, offset, length);
        }
    }

    /**
     * With kind 0 this collects parser output for SampleExtractor.parseBytes: each TimedSegment is
     * added to the h0_2 collector through c.
     */
    @Override
    public final void accept(Object obj) {
        ((h0_2) this.target).c((TimedSegment) obj);
    }

    /**
     * Kind 5 opens SettingsExampleActivity from MainActivity, building the Intent with the
     * application context; any other kind opens the playback menu of the MediaPlayerActivity
     * target.
     */
    @Override
    public final void onOkLongPress() {
        switch (this.kind) {
            case 5:
                Context context = (MainActivity) this.target;
                kb.b_2 sharedState = MainActivity.sharedState;
                context.startActivity(new Intent(context.getApplicationContext(), SettingsExampleActivity.class));
                return;
            default:
                MediaPlayerActivity mediaPlayerActivity = (MediaPlayerActivity) this.target;
                MediaPlayerActivity.openPlaybackMenu(mediaPlayerActivity);
                return;
        }
    }

    /**
     * Scales a time to an index: timeUs times e, divided by one million, then passed with bounds 0
     * and j - 1 to a1_2.k. Multiplying first keeps fractions of a second; for example an e of 1000
     * and timeUs of 2,500,000 gives 2,500 before the bounds apply.
     */
    @Override
    public final long e(long timeUs) {
        x_2 seekTable = (x_2) this.target;
        return a1_2.k((timeUs * seekTable.e) / 1000000,
                0L, seekTable.j - 1);
    }

    /**
     * Forwards to the c2.g_2 stored in the target's e field.
     */
    @Override
    public final c2.h i() {
        return ((c2.g_2) ((eb.p_2) this.target).e).i();
    }

    /**
     * Kinds 17 to 22 call a matching l0 listener method with the target; all other kinds,
     * including 24, pass the target to g2.b_2.t.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 17:
                ((l0) obj).onMediaMetadataChanged((x1.b0_2) this.target);
                return;
            case 18:
                ((l0) obj).onTrackSelectionParametersChanged((x0_2) this.target);
                return;
            case 19:
                ((l0) obj).onCues((z1.c_2) this.target);
                return;
            case 20:
                ((l0) obj).onMediaMetadataChanged(((f2.z_2) this.target).b.e0);
                return;
            case 21:
                ((l0) obj).onMetadata((d0_2) this.target);
                return;
            case 22:
                ((l0) obj).onVideoSizeChanged((x1.d1_2) this.target);
                return;
            default:
                ((g2.b_2) obj).t((t_2) this.target);
                return;
        }
    }

    /**
     * Redirects are not followed: 301, 302 and 307 return the Location URL for the caller to
     * retry, other non-200 codes return without a body, and 200 parses the body through e6.m_2.a.
     */
    public final d6.b_2 sendRequest(y_2 request) throws IOException {
        d6.c_2 backend = (d6.c_2) this.target;
        URL url = (URL) request.e;
        w6.b_2.f(url, "CctTransportBackend", "Making request to: %s");
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend's g.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.j;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // Each stream layer closes in its own nested block so the gzip trailer is written
                // before the underlying stream closes, and a close failure is attached as
                // suppressed rather than hiding the write error.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    n0.d_2 encoderHolder = backend.a;
                    e6.i requestBody = (e6.i) request.f;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    n9.d_2 encoderConfig = (n9.d_2) encoderHolder.e;
                    n9.e_2 encoder = new n9.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
                    encoder.e(requestBody);
                    encoder.g();
                    encoder.b.flush();
                } catch (Throwable writeError) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                gZIPOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e2) {
            // Connection failures are caught ahead of IOException because both are IOException
            // subclasses; in the other order an unreachable host would be reported as 400 instead
            // of 500.
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e2);
            return new d6.b_2(500, null, 0L);
        } catch (l9.b_2 | IOException e) {
            Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new d6.b_2(400, null, 0L);
        }
        // Read after the body streams are closed; an IOException here is outside the try and
        // propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        Log.i("TransportRuntime." + "CctTransportBackend", e0.h.d(responseCode, "Status Code: "));
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        Log.i("TransportRuntime." + "CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        // Only these three codes count as redirects; 303 or 308 fall into the non-200 branch.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new d6.b_2(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            d6.b_2 response;
            try {
                InputStream inputStream2 = inputStream;
                // Decompression applies only when the response declares gzip; otherwise the raw
                // stream is read.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    inputStream2 = new GZIPInputStream(inputStream);
                }
                try {
                    response = new d6.b_2(responseCode, null, e6.m_2.a(new BufferedReader(new InputStreamReader(inputStream2))).a);
                } catch (Throwable readError) {
                    if (inputStream2 != null) {
                        try {
                            inputStream2.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }
                    throw readError;
                }
                if (inputStream2 != null) {
                    inputStream2.close();
                }
            } catch (Throwable responseError) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        responseError.addSuppressed(closeError);
                    }
                }
                throw responseError;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        String headerField = httpURLConnection.getHeaderField("Location");
        return new d6.b_2(responseCode, new URL(headerField), 0L);
    }
}
