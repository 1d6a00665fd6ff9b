/*
 * Holds one track's fields as a plain mutable record, with no behavior of its own.
 */
package app.ui;

public final class TrackInfo {

    public String  path;
    public String  title;
    public String  artist;
    public String  album;
    public int     offset;
    public int     total;
    public int     flags;
    public int     index;
    public boolean checked;
}
