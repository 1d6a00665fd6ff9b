/*
 * Mirrors the nested shape of a song search reply: a status code, then data, then song, then a
 * list of items that each hold a mid. Every level has a default constructor and setters, so it can
 * be filled bean-style. A caller walks getData().getSong().getItemlist() to reach the mids, and
 * any level stays null when it was never set.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model;

import java.util.List;

public class SongSearchResponse {
    private int code;
    private QQMusicInnerDataModel data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QQMusicInnerDataModel getData() {
        return this.data;
    }

    public void setData(QQMusicInnerDataModel data) {
        this.data = data;
    }

    /**
     * Only the mid field is modeled for each item.
     */
    public static class QQMusicInnerSongItem {
        private String mid;

        public String getMid() {
            return this.mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

    }

    public static class QQMusicInnerSongModel {
        private List<QQMusicInnerSongItem> itemlist;

        public List<QQMusicInnerSongItem> getItemlist() {
            return this.itemlist;
        }

        public void setItemlist(List<QQMusicInnerSongItem> itemlist) {
            this.itemlist = itemlist;
        }

    }

    public static class QQMusicInnerDataModel {
        private QQMusicInnerSongModel song;

        public QQMusicInnerSongModel getSong() {
            return this.song;
        }

        public void setSong(QQMusicInnerSongModel song) {
            this.song = song;
        }

    }

}
