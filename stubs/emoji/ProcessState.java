// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer (EmojiMetadata) as the emoji processor sees it: flags (bit 4 = system renders it), item = its metadata; also called compat.EmojiInfo by compat.Processor.
package emoji;

public class ProcessState {
    public int flags;
    public flatbuffer.EmojiItem item;

    public flatbuffer.EmojiItem getMetadataItem() {
        return item;
    }
}
