/*
 * Adapts a file item click and an OK long press to UsbMediaActivity static handlers.
 */
package com.selvaro.localplayer;

import android.view.View;

import com.selvaro.localplayer.model.FileItem;

/**
 * File item click and OK long-press listener of UsbMediaActivity.
 */
public final class UsbMediaListener implements OkLongPressHelper.Listener, FileItemClickListener {
    public final UsbMediaActivity activity;

    public UsbMediaListener(UsbMediaActivity activity) { this.activity = activity; }

    /**
     * Both the item and its view are forwarded, so the handler can act on the clicked view itself.
     */
    @Override
    public void onFileItemClick(FileItem item, View itemView) {
        UsbMediaActivity.dispatchItemClick(activity, item, itemView);
    }

    @Override
    public void onOkLongPress() {
        UsbMediaActivity.openBrowserMenu(activity);
    }
}
