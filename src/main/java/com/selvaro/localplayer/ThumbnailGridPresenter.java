/*
 * Binds FileItem objects into leanback grid cells inflated from item_usb_file_grid. Each bind
 * first forces the cell to the configured row height and sizes the thumbnail box to the space left
 * after the label. It then shows a folder icon, a loaded thumbnail or a fallback icon according to
 * media type. Clicks go through the holder's current item to the listener. Unbinding clears the
 * Glide request and the image, so recycled cells show nothing left over.
 */
package com.selvaro.localplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.thumbnail.MediaThumbPolicy;
import com.selvaro.localplayer.thumbnail.ThumbnailBinder;

import net.basicgo.unicast.R;

/** 本地播放器缩略图网格项 */
public class ThumbnailGridPresenter extends Presenter {

    private FileItemClickListener mClickListener;

    /**
     * Cell height in pixels; zero or a negative value leaves the inflated layout height unchanged.
     */
    private int mRowHeightPx;

    public void setRowHeightPx(int rowHeightPx) {
        mRowHeightPx = rowHeightPx;
    }

    public void setOnItemClickListener(FileItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_usb_file_grid, parent, false);
        view.setFocusable(true);
        GridViewHolder holder = new GridViewHolder(view);
        // The item is read from the holder at click time, so a recycled cell reports the item it
        // is currently bound to.
        view.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        applyRowHeight(viewHolder.view);
        if (item instanceof FileItem) {
            ((GridViewHolder) viewHolder).bind((FileItem) item);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((GridViewHolder) viewHolder).unbind();
    }

    private void applyRowHeight(View view) {
        if (mRowHeightPx <= 0 || view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params are reassigned only when the height differs, which avoids a layout request
        // on every bind.
        if (lp != null && lp.height != mRowHeightPx) {
            lp.height = mRowHeightPx;
            view.setLayoutParams(lp);
        }
        View thumbBox = view.findViewById(R.id.usb_grid_thumb_box);
        if (thumbBox != null) {
            float density = view.getResources().getDisplayMetrics().density;
            // At density 2 the label takes 92 px, so a 300 px row leaves 208 px for the thumbnail;
            // a 200 px row would leave 108, which is raised to the 160 px minimum.
            int labelHeight = Math.round(46f * density);
            int thumbHeight = Math.max(Math.round(80f * density), mRowHeightPx - labelHeight);
            ViewGroup.LayoutParams thumbLp = thumbBox.getLayoutParams();
            if (thumbLp != null && thumbLp.height != thumbHeight) {
                thumbLp.height = thumbHeight;
                thumbBox.setLayoutParams(thumbLp);
            }
        }
    }

    private void onItemClick(GridViewHolder holder, View view) {
        // Clicks on an unbound cell, whose item is null, are ignored.
        if (mClickListener != null && holder.getFileItem() != null) {
            mClickListener.onFileItemClick(holder.getFileItem(), view);
        }
    }

    public static final class GridViewHolder extends Presenter.ViewHolder {

        private final ImageView thumbView;
        private final TextView nameView;
        private FileItem mFileItem;

        public GridViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.usb_grid_thumb);
            nameView = view.findViewById(R.id.usb_grid_name);
        }

        public FileItem getFileItem() {
            return mFileItem;
        }

        public void bind(FileItem item) {
            mFileItem = item;
            nameView.setText(item.getName());
            MediaType type = item.getMediaType();
            if (item.isFolder()) {
                setIcon(R.drawable.dmp_folder_item);
            } else if (type == MediaType.IMAGE || type == MediaType.AUDIO
                || (type == MediaType.VIDEO && MediaThumbPolicy.wantsThumbnail(item))) {
                ThumbnailBinder.bind(thumbView, item);
            } else if (type == MediaType.VIDEO) {
                setIcon(R.drawable.dmp_video_item);
            } else {
                setIcon(R.drawable.dmp_media_playing);
            }
        }

        public void unbind() {
            mFileItem = null;
            Glide.with(thumbView.getContext()).clear(thumbView);
            thumbView.setImageDrawable(null);
        }

        private void setIcon(int res) {
            // Clearing the Glide request first stops an earlier thumbnail load from later
            // replacing the icon on a reused view.
            Glide.with(thumbView.getContext()).clear(thumbView);
            thumbView.setImageResource(res);
        }
    }

    /**
     * Public entry point to the private click routing, with the same null checks applied.
     */
    public static void dispatchItemClick(ThumbnailGridPresenter p, GridViewHolder holder, View view) { p.onItemClick(holder, view); }
}
