// Stand-in for androidx.media3.datasource.DefaultDataSource: file and content URIs are read locally, others through the upstream source.
package upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Opens file, content and android.resource URIs itself and passes all others to upstream; media3's
 * DefaultDataSource instead gives asset, data, udp and rtmp URIs and /android_asset/ file paths
 * their own sources, and reads android.resource through a raw-resource source rather than the
 * content resolver.
 */
public class ContentDataSource extends c2.c_2 implements DataSource {
    public final Context context;
    public final c2.h upstream;
    public c2.h active;
    public InputStream stream;
    public Uri uri;
    public long bytesRemaining;

    public ContentDataSource(Context context, DataSource upstream) {
        super(false);
        this.context = context;
        this.upstream = (c2.h) upstream;
    }

    @Override
    public long u(c2.l_2 spec) throws IOException {
        uri = spec.a;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            onOpening();
            long length;
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                if (!file.exists()) throw new c2.r_2("File not found: " + uri);
                length = file.length();
                stream = new FileInputStream(file);
            } else {
                AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (fd == null) throw new c2.d_2("Could not open: " + uri);
                length = fd.getLength();
                stream = fd.createInputStream();
            }
            if (spec.e > 0 && stream.skip(spec.e) < spec.e) throw new c2.r_2("Position out of range: " + spec.e);
            bytesRemaining = spec.f != -1 ? spec.f : (length < 0 ? -1 : length - spec.e);
            onOpened(spec);
            return bytesRemaining;
        }
        active = upstream;
        for (c2.c0_2 l : listeners) {
            upstream.x(l);
        }
        return upstream.u(spec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (active != null) return active.read(buffer, offset, length);
        if (length == 0) return 0;
        if (bytesRemaining == 0) return -1;
        int n = stream.read(buffer, offset, bytesRemaining < 0 ? length : (int) Math.min(length, bytesRemaining));
        if (n == -1) return -1;
        if (bytesRemaining > 0) bytesRemaining -= n;
        onBytesRead(n);
        return n;
    }

    @Override
    public Uri getUri() {
        return active != null ? active.getUri() : uri;
    }

    @Override
    public Map t() {
        return active != null ? active.t() : super.t();
    }

    @Override
    public void close() throws IOException {
        if (active != null) {
            c2.h a = active;
            active = null;
            a.close();
            return;
        }
        uri = null;
        if (stream != null) {
            try {
                stream.close();
            } finally {
                stream = null;
                onClosed();
            }
        }
    }
}
