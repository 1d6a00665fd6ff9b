/*
 * Holds a decoded song search reply: error code, message and status at the top, and under data a
 * list of song details that each carry only a file hash. Nothing sets defaults, so data and lists
 * may each be null and must be checked before any hash is read.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou.model;

import java.util.List;

public class SongSearchResponse {

    private SongSearchResponseInnerData data;
    private int error_code;
    private String error_msg;
    private int status;

    public SongSearchResponseInnerData getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(SongSearchResponseInnerData data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Wraps the result list one level down, so a hash is reached as
     * getData().getLists().get(i).getFileHash().
     */
    public static class SongSearchResponseInnerData {
        private List<SongSearchResponseSongDetail> lists;

        public List<SongSearchResponseSongDetail> getLists() {
            return lists;
        }

        public void setLists(List<SongSearchResponseSongDetail> lists) {
            this.lists = lists;
        }
    }

    public static class SongSearchResponseSongDetail {
        private String FileHash;

        public String getFileHash() {
            return FileHash;
        }

        public void setFileHash(String FileHash) {
            this.FileHash = FileHash;
        }
    }
}
