// Stand-in for okio.Sink as copied into OkHttp 5 (renamed streams.SourceInfo).
package streams;

public interface SourceInfo extends okio.Sink {
}
