// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory under a renamed package (parserFactory still to add: its type, FormatSupportChecker, is an app source class).
package source;

public class DefaultSourceFactory {
}
