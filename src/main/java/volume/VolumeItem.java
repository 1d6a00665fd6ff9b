package volume;

import media.Track;

/**
 * Model representing a single volume control item for a track.
 */
public final class VolumeItem {
    public String title;
    /**
     * Expected in 0..100. KeyHandler updates it on each step.
     */
    public int volume;
    public Track track;

    public VolumeItem() {
    }
}
