// Stand-in for androidx.emoji2.text.EmojiProcessor state (flags).
package emoji;

public class ProcessState {
    public int flags;
}
