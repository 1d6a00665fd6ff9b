package app.metadata;

/** DIDL-Lite metadata of one media item, as the renderer receives it. */
public final class MediaInfo2 {
    public String url = "";
    public String objectClass = "";
    public String title = "";
    public String artist = "";
    public String album = "";
    public String albumUri = "";
}
