package com.selvaro.localplayer.model;

/** 排序方式，value 存入 SharedPreferences */
public enum SortBy {
    NAME(0), SIZE(1), DATE(2);

    public final int value;

    SortBy(int value) {
        this.value = value;
    }

    /** Unknown values fall back to NAME. */
    public static SortBy fromValue(int value) {
        for (SortBy s : values()) {
            if (s.value == value) return s;
        }
        return NAME;
    }
}
