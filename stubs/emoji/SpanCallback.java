// Stand-in for androidx.emoji2.text.EmojiSpan: a span marking one emoji.
package emoji;

public class SpanCallback {
    public final ProcessState state;

    public SpanCallback(ProcessState state) {
        this.state = state;
    }
}
