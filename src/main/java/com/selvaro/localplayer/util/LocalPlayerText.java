/*
 * Maps a play order to the string resource that names it.
 */
package com.selvaro.localplayer.util;

import com.selvaro.localplayer.model.PlayOrder;

import net.basicgo.unicast.R;

/**
 * 本地播放器相关的界面文案。
 *
 */
public final class LocalPlayerText {

    private LocalPlayerText() {
    }

    public static int playOrderLabel(PlayOrder order) {
        switch (order) {
            case REPEAT_ALL: return R.string.lp_order_repeat_all;
            case REPEAT_ONE: return R.string.lp_order_repeat_one;
            case SHUFFLE: return R.string.lp_order_shuffle;
            // Every order not matched above gets the sequence label; a null order throws.
            default:
                return R.string.lp_order_sequence;
        }
    }
}
