/*
 * e2.g_2 subclass adding a mutable timestamp in microseconds.
 */
package app.media.extractor;

import e2.g_2;

public class TimedHolder extends g_2 {
    public long timeUs;

    public TimedHolder(int paddingSize) {
        super(paddingSize);
    }
}
