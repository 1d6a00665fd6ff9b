package media;

import java.util.ArrayList;

/** A Snapcast group and its clients. */
public class Album {
    public final String id;
    public final String name;
    public final ArrayList<Track> tracks = new ArrayList<>();

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
