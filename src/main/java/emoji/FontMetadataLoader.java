// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader. Kept in src/main/java because
// its callback is com.bumptech.glide.i (see there). No downloadable-font provider here: the font lookup reports not found (1).
package emoji;

import android.content.Context;

import androidx.core.provider.FontsContractCompat.FontInfo;

import volume.VolumeController;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final VolumeController helper;
    public com.bumptech.glide.i callback;

    public FontMetadataLoader(Context context, VolumeController helper) {
        this.context = context.getApplicationContext();
        this.helper = helper;
    }

    public FontInfo retrieveFontInfo() {
        return new FontInfo(null, 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
