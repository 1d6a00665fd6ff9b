package com.selvaro.localplayer.model;

/** 播放顺序；values() 的顺序即菜单顺序，value 存入 SharedPreferences */
public enum PlayOrder {
    SEQUENCE(0, "sequence"),
    REPEAT_ALL(1, "repeat_all"),
    REPEAT_ONE(2, "repeat_one"),
    SHUFFLE(3, "shuffle");

    public final int value;
    public final String label;

    PlayOrder(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /** Unknown values fall back to SEQUENCE. */
    public static PlayOrder fromValue(int value) {
        for (PlayOrder o : values()) {
            if (o.value == value) return o;
        }
        return SEQUENCE;
    }
}
