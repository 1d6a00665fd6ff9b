package state;

import java.util.ArrayList;

import media.Album;
import media.Track;

/** Snapcast server model: its groups (Album) with their clients (Track). */
public class ActivityHelper {
    public final ArrayList<Album> items = new ArrayList<>();

    public Track findTrack(String id) {
        for (Album album : items) {
            for (Track track : album.tracks) {
                if (id.equals(track.id)) return track;
            }
        }
        return null;
    }
}
