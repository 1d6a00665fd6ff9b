package media;

import source.SampleQueue;

/**
 * A Snapcast client (id, connected = selected, name, volume). The same name also serves media3's
 * sample-stream lambda in MultiTypeHolder: sampleQueue with its loading-finished flag (offset).
 */
public class Track {
    public static final class Audio {
        public int volumeLevel;
        public boolean muted;
    }

    public static final class Settings {
        public final Audio audio = new Audio();
    }

    public String id;
    public boolean selected;
    public String name = "";
    public String hostName = "";
    public final Settings settings = new Settings();
    public SampleQueue sampleQueue;
    public boolean offset;

    public Track() {
    }

    public Track(SampleQueue sampleQueue) {
        this.sampleQueue = sampleQueue;
    }

    public String getTitle() {
        return name.isEmpty() ? hostName : name;
    }
}
