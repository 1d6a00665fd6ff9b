/*
 * Holds a decoded access-key reply: an error code, a status and a list of candidates, each pairing
 * an id with an access key. Fields have plain getters and setters with no checks or defaults, so
 * candidates stays null unless something sets it.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou.model;

import java.util.List;

public class GetLyricAccessKeyResponse {
    private int errcode;
    private int status;

    private List<GetLyricAccessKeyDataObject> candidates;

    public List<GetLyricAccessKeyDataObject> getCandidates() {
        return candidates;
    }

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public void setCandidates(List<GetLyricAccessKeyDataObject> candidates) {
        this.candidates = candidates;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One candidate; its id and accesskey are the same two values the GetLyricRequest constructor
     * takes.
     */
    public static class GetLyricAccessKeyDataObject {
        private String accesskey;
        private String id;

        public String getAccesskey() {
            return accesskey;
        }

        public String getId() {
            return id;
        }

        public void setAccesskey(String accesskey) {
            this.accesskey = accesskey;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
