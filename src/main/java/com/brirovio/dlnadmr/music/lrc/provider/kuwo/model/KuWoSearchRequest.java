/*
 * Builds the fixed query for a song search. Every value except all is set in the field
 * initialisers, and none can change later because the class has no setters. all is the one value
 * taken from the caller: the song name and artist joined by a single space. There is one getter
 * per field, named after it, which exposes the full set of values.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kuwo.model;

public class KuWoSearchRequest {
    /**
     * pn and rn are the only numeric values, and both are constants, 0 and 20.
     */
    private int pn = 0;
    private int rn = 20;
    private String ft = "music";
    private String newsearch = "1";
    private String alflac = "1";
    private String itemset = "web_2013";
    private String client = "kt";
    private String cluster = "0";
    private String vermerge = "1";
    private String rformat = "json";
    private String encoding = "utf8";
    private String show_copyright_off = "1";
    private String pcmp4 = "1";
    private String ver = "mbox";
    private String plat = "pc";
    private String vipver = "MUSIC_9.2.0.0_W6";
    private String devid = "11404450";
    private String newver = "1";
    private String issubtitle = "1";
    private String pcjson = "1";
    /**
     * Has no initialiser; the constructor is its only assignment.
     */
    private String all;

    /**
     * Plain concatenation, so ("Yesterday", "Beatles") gives "Yesterday Beatles", and a null
     * artist is written as the text "null".
     */
    public KuWoSearchRequest(String songName, String artist) {
        this.all = songName + " " + artist;
    }
    
    public int getPn() {
        return pn;
    }
    
    public int getRn() {
        return rn;
    }
    
    public String getFt() {
        return ft;
    }
    
    public String getNewsearch() {
        return newsearch;
    }
    
    public String getAlflac() {
        return alflac;
    }
    
    public String getItemset() {
        return itemset;
    }
    
    public String getClient() {
        return client;
    }
    
    public String getCluster() {
        return cluster;
    }
    
    public String getVermerge() {
        return vermerge;
    }
    
    public String getRformat() {
        return rformat;
    }
    
    public String getEncoding() {
        return encoding;
    }
    
    public String getShow_copyright_off() {
        return show_copyright_off;
    }
    
    public String getPcmp4() {
        return pcmp4;
    }
    
    public String getVer() {
        return ver;
    }
    
    public String getPlat() {
        return plat;
    }
    
    public String getVipver() {
        return vipver;
    }
    
    public String getDevid() {
        return devid;
    }
    
    public String getNewver() {
        return newver;
    }
    
    public String getIssubtitle() {
        return issubtitle;
    }
    
    public String getPcjson() {
        return pcjson;
    }
    
    public String getAll() {
        return all;
    }
}
