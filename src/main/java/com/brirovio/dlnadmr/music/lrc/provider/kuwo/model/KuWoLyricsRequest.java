/*
 * Carries the music id for one lyrics lookup, plus a platform value fixed at "pc"; neither changes
 * after construction.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kuwo.model;

public class KuWoLyricsRequest {
    private long musicId;
    private String platform = "pc";
    
    public KuWoLyricsRequest(long musicId) {
        this.musicId = musicId;
    }
    
    public long getMusicId() {
        return musicId;
    }
    
    public String getPlatform() {
        return platform;
    }
}
