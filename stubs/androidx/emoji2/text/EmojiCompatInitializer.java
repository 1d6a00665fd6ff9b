// Stand-in for androidx.emoji2.text.EmojiCompatInitializer (the startup Initializer); only its type is used here.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
