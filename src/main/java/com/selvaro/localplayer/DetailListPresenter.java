package com.selvaro.localplayer;

import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;

import net.basicgo.unicast.R;

/** 本地播放器列表行：类型图标、名称、大小与修改时间 */
public class DetailListPresenter extends Presenter {

    private FileItemClickListener mClickListener;

    public void setOnItemClickListener(FileItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_usb_file_list, parent, false);
        view.setFocusable(true);
        FileItemViewHolder holder = new FileItemViewHolder(view);
        view.setOnClickListener(v -> handleItemClick(this, holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof FileItem) {
            ((FileItemViewHolder) viewHolder).bind((FileItem) item);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((FileItemViewHolder) viewHolder).mFileItem = null;
    }

    /** Clicks on an unbound holder are ignored. */
    public static void handleItemClick(DetailListPresenter presenter, FileItemViewHolder holder, View view) {
        if (presenter.mClickListener != null && holder.mFileItem != null) {
            presenter.mClickListener.onFileItemClick(holder.mFileItem, view);
        }
    }

    public static final class FileItemViewHolder extends Presenter.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final TextView infoView;
        private FileItem mFileItem;

        public FileItemViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.usb_list_icon);
            nameView = view.findViewById(R.id.usb_list_name);
            infoView = view.findViewById(R.id.usb_list_info);
        }

        public void bind(FileItem item) {
            mFileItem = item;
            nameView.setText(item.getName());
            MediaType type = item.getMediaType();
            iconView.setImageResource(item.isFolder() ? R.drawable.dmp_folder_item
                : type == MediaType.VIDEO ? R.drawable.dmp_video_item
                : type == MediaType.AUDIO ? R.drawable.dmp_audio_item
                : type == MediaType.IMAGE ? R.drawable.dmp_image_item : R.drawable.dmp_media_playing);
            // Folders show no size; a time of 0 (unknown) is left out.
            String info = item.isFolder() ? "" : Formatter.formatShortFileSize(view.getContext(), item.getSize());
            if (item.getLastModified() > 0) {
                String date = DateFormat.format("yyyy-MM-dd HH:mm", item.getLastModified()).toString();
                info = info.isEmpty() ? date : info + "   " + date;
            }
            infoView.setText(info);
        }
    }
}
