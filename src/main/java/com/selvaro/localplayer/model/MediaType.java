package com.selvaro.localplayer.model;

/** 本地文件的媒体类型 */
public enum MediaType {
    AUDIO, VIDEO, IMAGE, OTHER;

    public boolean isMedia() {
        return this != OTHER;
    }
}
