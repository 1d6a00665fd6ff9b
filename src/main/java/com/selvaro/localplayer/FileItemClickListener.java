package com.selvaro.localplayer;

import android.view.View;

import com.selvaro.localplayer.model.FileItem;

/** 浏览列表 / 网格项点击回调 */
public interface FileItemClickListener {
    void onFileItemClick(FileItem item, View itemView);
}
