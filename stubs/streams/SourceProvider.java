// Stand-in for okio.Socket as used by OkHttp 5 (renamed streams.SourceProvider): getSource = source, getSourceInfo = sink.
package streams;

public interface SourceProvider {
    Source getSource();

    SourceInfo getSourceInfo();
}
