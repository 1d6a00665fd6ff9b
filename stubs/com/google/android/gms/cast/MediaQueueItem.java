// Stand-in for play-services-cast com.google.android.gms.cast.MediaQueueItem: b = media, j = startTime, m = playbackDuration,
// n = preloadTime; built from its values or its JSON form; CREATOR = the SDK's merged creator (kind 6).
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaQueueItem extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator CREATOR = new com.google.android.gms.common.internal.safeparcel.SafeParcelCreator(6);
    public MediaInfo b;
    public int itemId;
    public boolean autoplay;
    public double j;
    public double m;
    public double n;
    public long[] activeTrackIds;
    public String customData;

    public MediaQueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration, double preloadTime, long[] activeTrackIds, String customData) {
        b = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        j = startTime;
        m = playbackDuration;
        n = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    public MediaQueueItem(JSONObject json) {
        // Reads only the media's contentId, fixes stream type at 1 and leaves other media fields
        // empty, and ignores activeTrackIds; the SDK parses both fully.
        this(json.has("media") ? new MediaInfo(json.optJSONObject("media").optString("contentId"), 1, null, null, -1L, null, null, null, null, null, null, null, -1L, null, null, null, null) : null,
                json.optInt("itemId", 0), json.optBoolean("autoplay", true), json.optDouble("startTime", Double.NaN),
                json.optDouble("playbackDuration", Double.POSITIVE_INFINITY), json.optDouble("preloadTime", 0.0), null,
                json.has("customData") ? json.optJSONObject("customData").toString() : null);
    }
}
