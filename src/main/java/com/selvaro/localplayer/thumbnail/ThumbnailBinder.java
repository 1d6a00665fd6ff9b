/*
 * Binds a file item's thumbnail into an ImageView: a cached file on disk is loaded through Glide
 * with the type icon as fallback, otherwise the type icon is shown at once and generation is
 * requested.
 */
package com.selvaro.localplayer.thumbnail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;

import java.io.File;

import net.basicgo.unicast.R;

import w5.e_2;

/**
 * 图标视图缩略图绑定：磁盘命中则 Glide 加载，否则显示类型图标并请求预生成。
 *
 */
public final class ThumbnailBinder {

    private ThumbnailBinder() {
    }

    public static void bind(ImageView imageView, FileItem item) {
        Context context = imageView.getContext();
        int fallbackIcon = typeIcon(item);
        File cached = MediaThumbCache.findCached(item);
        // isFile is rechecked, so a missing or non-regular cached path falls through to the icon
        // branch.
        if (cached != null && cached.isFile()) {
            Glide.with(context)
                    .as(Drawable.class)
                    .load(cached)
                    .apply(new e_2()
                            .j(fallbackIcon)
                            .e(fallbackIcon))
                    .into(imageView);
            return;
        }
        RequestManager manager = Glide.with(context);
        // Clearing cancels any earlier Glide load on this view, so a recycled view is not
        // overwritten by a stale image after the icon is set.
        manager.clear(imageView);
        imageView.setImageResource(fallbackIcon);
        MediaThumbnailPrecacheManager.get().request(context, item);
    }

    /**
     * Folders, audio and video get their own icons; every other item gets the image icon.
     */
    private static int typeIcon(FileItem item) {
        if (item.isFolder()) {
            return R.drawable.dmp_folder_item;
        }
        MediaType mediaType = item.getMediaType();
        if (mediaType == MediaType.AUDIO) {
            return R.drawable.dmp_audio_item;
        }
        if (mediaType == MediaType.VIDEO) {
            return R.drawable.dmp_video_item;
        }
        return R.drawable.dmp_image_item;
    }
}
