// Stand-in for OkHttp 5's connection carrier holding the raw socket (renamed connection.Holder): getStreams = its okio socket.
package connection;

public interface Holder {
    streams.SourceProvider getStreams();
}
