/*
 * Builds a search query string from up to two keywords and exposes it through getters, along with
 * fixed format, charset and platform values.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model;

public class SongSearchRequest {
    private String key;
    private String format = "json"; // 返回数据格式
    private String inCharset = "utf-8"; // 输入字符集
    private String outCharset = "utf-8"; // 输出字符集
    private String platform = "yqq.json"; // QQ音乐平台

    /**
     * 构造函数
     * key1、key2 搜索关键字，例如歌曲名或歌手名
     */
    public SongSearchRequest(String key1, String key2) {
        // A keyword counts only if it is non-null, non-empty and not the literal text "null". Each
        // kept keyword is trimmed and a plus joins the two, so " Hello " and "World" give
        // "Hello+World", and a lone keyword gets no plus.
        try { 
        // 使用分隔符组合关键字，避免末尾多余的+号
        StringBuilder keyBuilder = new StringBuilder();

        if(key1 != null && !key1.isEmpty() && ! key1.equals("null")) {
            keyBuilder.append(key1.trim());
        }

        if(key2 != null && !key2.isEmpty() && !key2.equals("null")) {
            // A plus is added only when something precedes it, so a skipped first keyword leaves
            // no leading separator.
            if(keyBuilder.length() > 0) {
                keyBuilder.append("+");
            }
            keyBuilder.append(key2.trim());
        }

        String queryString = keyBuilder.toString();
        if(!queryString.isEmpty()) {
            this.key = queryString;
        } else {
            this.key = "";
        }

        System.out.println("QQ Music search query: " + queryString);

    } catch (Exception e) {
        // 出现异常时的备用处理
        StringBuilder fallbackBuilder = new StringBuilder();
        // The fallback keeps the null and "null" rules, but it neither trims keywords nor skips
        // empty ones.
        if (key1 != null && !key1.equals("null")) {
            fallbackBuilder.append(key1);
        }
        if (key2 != null && !key2.equals("null")) {
            if (fallbackBuilder.length() > 0) {
                fallbackBuilder.append("+");
            }
            fallbackBuilder.append(key2);
        }
        this.key = fallbackBuilder.toString();
    }
    }

    public String getFormat() {
        return this.format;
    }

    public String getInCharset() {
        return this.inCharset;
    }

    public String getKey() {
        return this.key;
    }

    public String getOutCharset() {
        return this.outCharset;
    }

    public String getPlatform() {
        return this.platform;
    }

}
