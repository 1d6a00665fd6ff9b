package app.audio;

/** Last AirPlay volume level (0..1). */
public final class VolumeState {
    public static volatile float level = 1f;
}
