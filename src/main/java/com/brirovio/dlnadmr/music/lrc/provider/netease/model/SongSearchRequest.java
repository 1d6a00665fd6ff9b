/*
 * Builds a search query from a song title and an optional artist, stripping parenthesized parts
 * from the title; paging and type fields keep fixed defaults, and only the query and limit vary.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease.model;

public class SongSearchRequest {
    // 搜索词
    private String s;
    // 搜索类型
    private int type = 1;
    private String csrf_token = "";
    // 偏移
    private int offset = 0;
    private boolean total = true;
    private int limit = 30;


    public SongSearchRequest(String songName, String artistName) {
        this(songName, artistName, 30); // 限制返回30首歌曲
    }

    public SongSearchRequest(String songName, String artistName, int limit) {
        // Removes every "(...)" group that holds no ")" but keeps the surrounding spaces, so "Song
        // (Live)" becomes "Song "; songName must be non-null.
        String cleanSongName = songName.replaceAll("\\([^)]*\\)", "");
        String searchQuery;
        
        // 处理歌手名可能为null的情况
        if (artistName != null && !artistName.isEmpty() && !artistName.equals("null")) {
            searchQuery = cleanSongName + " " + artistName;
        } else {
            searchQuery = cleanSongName;
        }
        
        this.s = searchQuery;
        this.limit = limit;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getS() {
        return s;
    }

    public int getType() {
        return type;
    }

    public boolean isTotal() {
        return total;
    }
}
