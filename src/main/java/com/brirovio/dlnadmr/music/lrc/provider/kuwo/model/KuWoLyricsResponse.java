/*
 * Holds a parsed lyrics reply: a status code, a message and two id strings at the top, and under
 * data a list of lines, each with its text and a time value. Only getters and setters are present,
 * so nothing is checked or converted here; time stays a string, and any of the objects may be null
 * when the reply lacks them.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kuwo.model;

import java.util.List;

public class KuWoLyricsResponse {
    private int status;
    private String msg;
    private String reqid;
    private String profileid;
    private KuWoLyricsData data;
    
    public int getStatus() {
        return status;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public String getReqid() {
        return reqid;
    }
    
    public String getProfileid() {
        return profileid;
    }
    
    public KuWoLyricsData getData() {
        return data;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public void setReqid(String reqid) {
        this.reqid = reqid;
    }
    
    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }
    
    public void setData(KuWoLyricsData data) {
        this.data = data;
    }
    
    public static class KuWoLyricsData {
        /**
         * Keeps the lines in the order the list was supplied; null when no list was set.
         */
        private List<KuWoLyricItem> lrclist;
        
        public List<KuWoLyricItem> getLrclist() {
            return lrclist;
        }
        
        public void setLrclist(List<KuWoLyricItem> lrclist) {
            this.lrclist = lrclist;
        }
    }
    
    public static class KuWoLyricItem {
        private String lineLyric;
        /**
         * Kept as raw text; turning it into a position in the song is left to the caller.
         */
        private String time;
        
        public String getLineLyric() {
            return lineLyric;
        }
        
        public String getTime() {
            return time;
        }
        
        public void setLineLyric(String lineLyric) {
            this.lineLyric = lineLyric;
        }
        
        public void setTime(String time) {
            this.time = time;
        }
    }
}
