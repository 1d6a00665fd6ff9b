package com.selvaro.localplayer.model;

/** 浏览显示模式，value 存入 SharedPreferences */
public enum ViewMode {
    LIST(0), GRID(1);

    public final int value;

    ViewMode(int value) {
        this.value = value;
    }

    /** Unknown values fall back to LIST. */
    public static ViewMode fromValue(int value) {
        return value == GRID.value ? GRID : LIST;
    }
}
