/*
 * Static helpers plus abstract hooks for subclasses. The helpers cover task logging for a work
 * queue, a corner-treatment factory, enum entry lists, nanosecond duration formatting, turning a
 * TLS session into session info, shared-preferences access, and summing ancestor elevation for a
 * drawable. Subclasses implement b, j and e. d checks the buffer's layout and then hands the
 * buffer and its ByteBuffer to e.
 */
package androidx.media3.session.legacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;

import com.selvaro.RenderApplication;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import app.mediaroute.RouteEvent;
import app.mediaroute.TelephonyCallbackAdapter;

import buffers.InputBuffer;

import certs.CertificateLists;

import checks.NullChecks;

import decoding.DecodeResult;

import elevation.ElevationOverlay;

import enums.EntryList;

import lists.EmptyValues;

import prefs.PreferencesLoader;

import shape.AlternateVariant;
import shape.DefaultVariant;
import shape.DrawableState;
import shape.ShapedDrawable;

import tasks.QueuedTask;
import tasks.WorkQueue;

import tls.CipherSpec;
import tls.ProtocolVersion;
import tls.ProtocolVersionParser;
import tls.TlsSessionInfo;

public abstract class p_2 {
    /**
     * Cache filled once by l(), which reads and writes it only while holding the
     * SharedPreferences.class lock.
     */
    public static SharedPreferences a;

    public static final void a(Logger logger, QueuedTask task, WorkQueue queue, String message) {
        // The message is left-aligned and padded to 22 characters, so the task names line up after
        // "queue-label message: ".
        logger.fine(queue.label + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + task.name);
    }

    public static shape.CornerTreatment c(int i) {
        // Input 1 yields AlternateVariant, and every other value, including 0, yields
        // DefaultVariant.
        return i != 0 ? (i != 1 ? new DefaultVariant() : new AlternateVariant()) : new DefaultVariant();
    }

    public static final EntryList f(Enum[] enumArr) {
        NullChecks.requireParameter(enumArr, "entries");
        return new EntryList(enumArr);
    }

    // Formats a nanosecond duration rounded to s, ms or \u00b5s, padded to six characters.
    public static final String g(long j) {
        // Half a unit is added for positive values and subtracted for negative ones, so rounding
        // is away from zero. Example: 1,500,000 ns passes the 999,500 bound, and
        // (1500000+500000)/1000000 = 2 with " ms". Another: -1500 ns gives (-1500-500)/1000 = -2
        // with " µs". The 999,500 and 999,500,000 bounds switch units where rounding would
        // otherwise reach 1000.
        return String.format("%6s", Arrays.copyOf(new Object[]{j <= -999500000L
                ? androidx.media3.session.g_2.p(new StringBuilder(), " s ", (j - 500000000) / 1000000000)
                : j <= -999500L ? androidx.media3.session.g_2.p(new StringBuilder(), " ms", (j - 500000) / 1000000)
                : j <= 0L ? androidx.media3.session.g_2.p(new StringBuilder(), " \u00b5s", (j - 500) / 1000)
                : j < 999500L ? androidx.media3.session.g_2.p(new StringBuilder(), " \u00b5s", (j + 500) / 1000)
                : j < 999500000L ? androidx.media3.session.g_2.p(new StringBuilder(), " ms", (j + 500000) / 1000000)
                : androidx.media3.session.g_2.p(new StringBuilder(), " s ", (j + 500000000) / 1000000000)}, 1));
    }

    /**
     * The checks run in a fixed order: a null cipher suite is an IllegalStateException, a
     * null-null suite is an IOException, a null protocol is an IllegalStateException, and "NONE"
     * is an IOException.
     */
    public static TlsSessionInfo h(SSLSession session) throws IOException {
        List peers;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL"))
                throw new IOException("cipherSuite == ".concat(cipherSuite));
            CipherSpec suite = CipherSpec.REGISTRY.lookup(cipherSuite);
            String protocol = session.getProtocol();
            if (protocol != null) {
                if (!"NONE".equals(protocol)) {
                    ProtocolVersion version = ProtocolVersionParser.parse(protocol);
                    try {
                        // An unverified peer is recorded as an empty certificate list rather than
                        // failing the call.
                        peers = CertificateLists.toList(session.getPeerCertificates());
                    } catch (SSLPeerUnverifiedException e) {
                        peers = EmptyValues.LIST;
                    }
                    return new TlsSessionInfo(version, suite, CertificateLists.toList(session.getLocalCertificates()),
                            new androidx.activity.d_2(5, peers));
                }
                throw new IOException("tlsVersion == NONE");
            }
            throw new IllegalStateException("tlsVersion == null");
        }
        throw new IllegalStateException("cipherSuite == null");
    }

    public static String i(RenderApplication application, String key) {
        // The file name is a fixed prefix plus the package name, opened in mode 0, and a missing
        // key returns the string "false".
        return application.getSharedPreferences("LocalConfigSharePreference" + application.getPackageName(), 0).getString(key, "false");
    }

    public static void k(View view, ShapedDrawable drawable) {
        ElevationOverlay overlay = drawable.state.overlay;
        // Without an enabled overlay there is nothing to update.
        if (overlay == null || !overlay.enabled) return;
        float f = 0.0f;
        ViewParent parent = view.getParent();
        // Elevation is summed over every View ancestor, stopping at the first parent that is not a
        // View. Example: ancestors at 4 and 2 give 6.
        while (parent instanceof View) {
            f += ((View) parent).getElevation();
            parent = parent.getParent();
        }
        DrawableState state = drawable.state;
        // The refresh runs only when the summed value changed, which avoids redundant redraw work.
        if (state.parentElevation != f) {
            state.parentElevation = f;
            drawable.refreshElevation();
        }
    }


    public static SharedPreferences l(Context context) throws Exception {
        synchronized (SharedPreferences.class) {
            // Lazy creation inside the lock means concurrent callers get the same instance, built
            // once.
            if (a == null) {
                a = (SharedPreferences) androidx.leanback.widget.d0_2.p(new PreferencesLoader(1, context));
            }
            return a;
        }
    }

    public abstract void b(IOException error);

    public abstract void j(TelephonyCallbackAdapter adapter, RouteEvent event);

    public DecodeResult d(InputBuffer buffer) {
        ByteBuffer data = buffer.data;
        // The condition checked is a ByteBuffer at position 0 that is backed by an array with
        // offset 0, and it is checked before delegating to e.
        z4.a_2.g(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return this.e(buffer, data);
    }

    public abstract DecodeResult e(InputBuffer buffer, ByteBuffer data);
}
