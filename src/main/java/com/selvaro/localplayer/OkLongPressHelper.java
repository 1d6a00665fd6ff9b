/*
 * Turns OK key events into a long-press signal. The first ACTION_DOWN starts a 400 ms timer on the
 * main-thread handler. Either that timer firing or an auto-repeat DOWN marks the press as long.
 * The matching ACTION_UP then posts the listener call through the anchor view and consumes the
 * release, while a short press passes through untouched. mMenuShown limits the listener to one
 * call per press.
 */
package com.selvaro.localplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.selvaro.localplayer.util.RemoteKeyUtils;

/**
 * Leanback 下 OK 长按：首次 ACTION_DOWN 开始计时，超时或按键重复即确认为长按；松手时若为长按则显示菜单。
 */
public final class OkLongPressHelper {

    /**
     * Held for 500 ms, the timer fires at 400 and the release at 500 opens the menu; released at
     * 300 ms, the timer is cancelled first and nothing happens.
     */
    private static final long LONG_PRESS_TIMEOUT_MS = 400L;

    public interface Listener {
        void onOkLongPress();
    }

    private final View mAnchor;
    private final Listener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mMenuShown;
    private boolean mLongPress;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mLongPress = true;
        }
    };

    public OkLongPressHelper(View anchor, Listener listener) {
        mAnchor = anchor;
        mListener = listener;
    }

    /**
     * @return true 表示已消费本次 OK 事件。
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (!RemoteKeyUtils.isOkKey(event.getKeyCode())) {
            return false;
        }
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // A repeat count of 0 means a fresh press, so both flags reset and any stale timer is
            // replaced; returning false leaves the DOWN for other handlers.
            if (event.getRepeatCount() == 0) {
                mLongPress = false;
                mMenuShown = false;
                mHandler.removeCallbacks(mLongPressRunnable);
                mHandler.postDelayed(mLongPressRunnable, LONG_PRESS_TIMEOUT_MS);
                return false;
            }
            // Auto-repeat DOWNs show the key is still held, so the press counts as long without
            // waiting for the timer.
            confirmLongPress();
            return true;
        }
        if (action == KeyEvent.ACTION_UP) {
            mHandler.removeCallbacks(mLongPressRunnable);
            if (mLongPress) {
                mLongPress = false;
                mAnchor.post(this::showLongPressMenu);
                return true;
            }
            return false;
        }
        return false;
    }

    public void release() {
        mHandler.removeCallbacks(mLongPressRunnable);
    }

    private void confirmLongPress() {
        mHandler.removeCallbacks(mLongPressRunnable);
        mLongPress = true;
    }

    private void showLongPressMenu() {
        if (mMenuShown) {
            return;
        }
        mMenuShown = true;
        mListener.onOkLongPress();
    }

    /**
     * Calls the menu step directly, which is still subject to the once-per-press guard.
     */
    public static void runLongPressMenu(OkLongPressHelper h) { h.showLongPressMenu(); }
}
