/*
 * Declares time-indexed lookup: cues at a time, index-to-time conversion, count.
 */
package app.media.extractor;

import java.util.List;

public interface TimeIndex {
    List cuesAt(long j);
    int indexOfTime(long j);
    long timeAt(int i);
    int size();
}
