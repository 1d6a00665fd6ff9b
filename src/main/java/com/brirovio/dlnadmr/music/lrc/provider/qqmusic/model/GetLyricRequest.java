/*
 * Holds the parameters of a lyric lookup for one song id. Only songmid varies per instance; the
 * other fields keep fixed defaults that callers read through getters, and no setters exist.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model;

public class GetLyricRequest {
    private String songmid;
    private int nobase64 = 1;  // 默认返回无base64编码的结果
    private String platform = "yqq"; // QQ音乐平台
    private String inCharset = "utf8"; // 输入字符集
    private String outCharset = "utf-8"; // 输出字符集
    /**
     * Fixed value that no code here changes.
     */
    private int g_tk = 5381;

    /**
     * 构造函数
     * songmid QQ音乐平台歌曲的唯一标识符
     */
    public GetLyricRequest(String songmid) {
        this.songmid = songmid;
    }

    public int getG_tk() {
        return this.g_tk;
    }

    public String getInCharset() {
        return this.inCharset;
    }

    public int getNobase64() {
        return this.nobase64;
    }

    public String getOutCharset() {
        return this.outCharset;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getSongmid() {
        return this.songmid;
    }

}
