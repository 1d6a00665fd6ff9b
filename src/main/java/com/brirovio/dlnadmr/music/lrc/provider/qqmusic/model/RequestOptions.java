/*
 * Carries a public header map that starts empty; callers add entries directly.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model;

import java.util.HashMap;
import java.util.Map;

public class RequestOptions {
    public Map<String, String> headers;

    public RequestOptions() {
        headers = new HashMap<>();
    }

}
