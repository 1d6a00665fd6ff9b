// Stand-in for androidx.emoji2.text.EmojiCompat.InitCallback.
package emoji;

public abstract class InitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable throwable) {
    }
}
