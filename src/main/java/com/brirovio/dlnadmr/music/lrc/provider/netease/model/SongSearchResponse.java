/*
 * Holds a parsed song search result and picks one song id from it. getFirstMatchSongId tries up to
 * three passes over the songs list: an exact title match, then the closest duration when one is
 * given, then the first entry. It returns -1 when there is no result or the list is null or empty.
 * The nested types mirror the result, song, artist and album parts and are filled through their
 * setters.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease.model;

import java.util.List;

public class SongSearchResponse {
    private int code;
    private InnerResult result;

    public int getCode() {
        return code;
    }
    
    public InnerResult getResult() {
        return result;
    }
    
    /**
     * 获取首个匹配歌曲的ID
     * @param songName 歌曲名称，用于进一步匹配
     * @param duration 歌曲时长，用于找出时长最接近的歌曲
     * @return 歌曲ID，如果没有找到则返回-1
     */
    public long getFirstMatchSongId(String songName, Long duration) {
        // All three checks must pass before any song is read, so a missing result, a null list and
        // an empty list all fall through to -1.
        if (result != null && result.getSongs() != null && !result.getSongs().isEmpty()) {
            // 优先精确匹配歌曲名称
            for (SongItem song : result.getSongs()) {
                // Case-sensitive exact match that takes the earliest equal title; songName must be
                // non-null.
                if (songName.equals(song.getName())) {
                    return song.getId();
                }
            }

            if (duration != null && duration > 0)
            {
                // 如果有传入持续时间，找出时长最接近的歌曲
                SongItem closestSong = null;
                long minDurationDiff = Long.MAX_VALUE;
                for (SongItem song : result.getSongs()) {
                    // Both durations must share one unit; with songs of 200000 and 215000 and a
                    // target of 212000, the diffs are 12000 and 3000, so the second song wins.
                    long diff = Math.abs(song.getDuration() - duration);
                    // Strict less-than keeps the earlier song when two diffs tie.
                    if (diff < minDurationDiff) {
                        minDurationDiff = diff;
                        closestSong = song;
                    }
                }
                if (closestSong != null) {
                    return closestSong.getId();
                }
            }

            // 如果没有精确匹配，返回第一首歌，但是这样的话会有不准的问题
            return result.getSongs().get(0).getId();
        }
        // -1 is the not-found value that callers must check before using the id.
        return -1;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(InnerResult result) {
        this.result = result;
    }

    public static class InnerResult{
        private int songCount;
        private List<SongItem> songs;

        public int getSongCount() {
            return songCount;
        }

        public List<SongItem> getSongs() {
            return songs;
        }

        public void setSongCount(int songCount) {
            this.songCount = songCount;
        }

        public void setSongs(List<SongItem> songs) {
            this.songs = songs;
        }
    }
    
    // 歌曲项
    public static class SongItem {
        private long id;
        private String name;
        /**
         * Stays 0 until set; such a song then differs from the target by the whole target
         * duration.
         */
        private long duration;
        private List<ArtistItem> artists;
        private AlbumItem album;
        
        public long getId() {
            return id;
        }
        
        public String getName() {
            return name;
        }

        public long getDuration() {
            return duration;
        }

        public List<ArtistItem> getArtists() {
            return artists;
        }

        public AlbumItem getAlbum() {
            return album;
        }

        public void setAlbum(AlbumItem album) {
            this.album = album;
        }

        public void setArtists(List<ArtistItem> artists) {
            this.artists = artists;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    
    // 歌手项
    public static class ArtistItem {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    
    // 专辑项
    public static class AlbumItem {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
