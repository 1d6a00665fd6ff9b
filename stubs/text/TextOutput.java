// Stand-in for androidx.media3.exoplayer.text.TextOutput under a renamed package; nothing calls its members.
package text;

public interface TextOutput {
}
