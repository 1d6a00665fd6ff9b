// Stand-in for androidx.media3.common.text.RubySpan under a renamed name: rubyText over the base text at position.
package text;

public final class RubyTextSpan {
    public static final String KEY_TEXT = "0";
    public static final String KEY_POSITION = "1";

    public final String rubyText;
    public final int position;

    public RubyTextSpan(String rubyText, int position) {
        this.rubyText = rubyText;
        this.position = position;
    }
}
