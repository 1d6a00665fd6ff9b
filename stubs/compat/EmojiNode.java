// Stand-in for androidx.emoji2.text.MetadataRepo.Node: data = the emoji at this node (null for inner nodes).
package compat;

public class EmojiNode {
    public emoji.ProcessState data;
}
