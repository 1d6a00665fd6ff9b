/*
 * Holds the query values for a paged song search, with fixed filter 2, platform "WebFilter" and
 * page 1, and a page size of 30 unless the three-argument constructor gives another.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou.model;

public class SongSearchRequest {
    private int filter = 2;
    private String keyword;
    private String platform = "WebFilter";
    private int pagesize = 30;
    private int page = 1;

    public SongSearchRequest(String songName, String singerName) {
        this(songName, singerName, 30);
    }

    public int getFilter() {
        return filter;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getPlatform() {
        return platform;
    }

    public SongSearchRequest(String songName, String singerName, int pageSize) {
        // The singer is appended only when it is non-null, non-empty and not the literal text
        // "null"; ("Song", "null") gives the keyword "Song".
        if (singerName != null && !singerName.isEmpty() && !singerName.equals("null")) {
            keyword = songName + " " + singerName;
        } else {
            keyword = songName;
        }
        this.pagesize = pageSize;
    }
}
