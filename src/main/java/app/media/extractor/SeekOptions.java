/*
 * Immutable seek request; UNSET pairs the unset-time sentinel with a non-exact seek.
 */
package app.media.extractor;

public final class SeekOptions {
    public final boolean exact;
    public final long timeUs;
    public static final SeekOptions UNSET = new SeekOptions(-9223372036854775807L, false);

    public SeekOptions(long timeUs, boolean exact) {
        this.timeUs = timeUs;
        this.exact = exact;
    }
}
