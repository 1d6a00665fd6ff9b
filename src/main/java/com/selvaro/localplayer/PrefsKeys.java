/*
 * Holds the SharedPreferences file name and the key strings for the local player's view mode,
 * sort, play order, slide interval and background music settings; the class cannot be
 * instantiated.
 */
package com.selvaro.localplayer;

/** 本地播放器 SharedPreferences 键 */
public final class PrefsKeys {

    public static final String PREF_NAME = "usb_media_prefs";

    public static final String KEY_VIEW_MODE = "view_mode";
    public static final String KEY_SORT_BY = "sort_by";
    public static final String KEY_SORT_ASC = "sort_asc";
    public static final String KEY_PLAY_ORDER = "play_order";
    public static final String KEY_SLIDE_DURATION_MS = "slide_duration_ms";
    public static final String KEY_BGM_ENABLED = "bgm_enabled";
    public static final String KEY_BGM_PATH = "bgm_path";

    private PrefsKeys() {
    }
}
