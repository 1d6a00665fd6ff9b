// Stand-in for androidx.media3.datasource.FileDataSource under a renamed package: reads a local file.
package datasource;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FallbackSource extends c2.c_2 implements StreamSource {
    public RandomAccessFile file;
    public Uri uri;
    public long bytesRemaining;

    public FallbackSource(boolean isNetwork) {
        super(isNetwork);
    }

    @Override
    public long u(c2.l_2 spec) throws IOException {
        uri = spec.a;
        onOpening();
        try {
            file = new RandomAccessFile(new File(uri.getPath()), "r");
            file.seek(spec.e);
            bytesRemaining = spec.f != -1 ? spec.f : file.length() - spec.e;
        } catch (IOException e) {
            throw new c2.r_2(e);
        }
        onOpened(spec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return -1;
        int n = file.read(buffer, offset, (int) Math.min(length, bytesRemaining));
        if (n > 0) {
            bytesRemaining -= n;
            onBytesRead(n);
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            try {
                file.close();
            } finally {
                file = null;
                onClosed();
            }
        }
    }
}
