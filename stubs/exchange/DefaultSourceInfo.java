// Stand-in for OkHttp 5's Exchange.RequestBodySink (renamed exchange.DefaultSourceInfo): forwards writes to the socket's sink.
package exchange;

import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

public class DefaultSourceInfo implements streams.SourceInfo {
    public final http.HttpLicenseCallback exchange;
    public final okio.Sink delegate;
    public final long contentLength;
    public final boolean isSocket;

    public DefaultSourceInfo(http.HttpLicenseCallback exchange, okio.Sink delegate, long contentLength, boolean isSocket) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.isSocket = isSocket;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Passes writes straight on; the library's sink also rejects writes after close and bytes
        // beyond contentLength.
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
