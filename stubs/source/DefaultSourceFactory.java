// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory under a renamed package: parserFactory is the
// subtitle parser factory (the app's FormatSupportChecker, typed Object here and cast by the caller).
package source;

public class DefaultSourceFactory {
    public Object parserFactory;
}
