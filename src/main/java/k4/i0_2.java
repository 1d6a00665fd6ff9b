package k4;

import android.app.Activity;

import helper.ActivityHelper;

/**
 * Merged class: for a DLNA screen it is the command-receiver helper (w = attach, C = detach, as
 * ActivityHelper); as media3's TS UserDataReader it holds the caption track outputs f.
 */
public final class i0_2 {
    public final ActivityHelper helper;
    public d3.m0_2[] f;

    public i0_2(Activity owner) {
        this.helper = new ActivityHelper(owner);
    }

    public void w(Activity callback) {
        helper.attach(callback);
    }

    public void C() {
        helper.detach();
    }
}
