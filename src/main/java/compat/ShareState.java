/*
 * Holds an EmojiManager plus layout and session values in volatile fields, so they are visible
 * across threads.
 */
package compat;

import android.support.v4.media.session.y_2;

import androidx.leanback.widget.i2_2;

public final class ShareState {

    public final EmojiManager executor;
    public volatile i2_2 layoutInfo;
    public volatile y_2 session;


    public ShareState(EmojiManager executor) {
        this.executor = executor;
    }

}
