// Stand-in for OkHttp 5's Exchange.ResponseBodySource (renamed exchange.DefaultSource): forwards reads to the socket's source.
package exchange;

import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

public class DefaultSource implements streams.Source {
    public final http.HttpLicenseCallback exchange;
    public final okio.Source delegate;
    public final long contentLength;
    public final boolean isSocket;

    public DefaultSource(http.HttpLicenseCallback exchange, okio.Source delegate, long contentLength, boolean isSocket) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.isSocket = isSocket;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Passes reads straight on; the library's source also counts them against contentLength
        // and reports completion to the exchange.
        return delegate.read(sink, byteCount);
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
