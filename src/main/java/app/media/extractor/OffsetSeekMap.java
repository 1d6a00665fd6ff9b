/*
 * Shifts a delegate TimeIndex by offsetUs: time queries subtract the offset before reaching the
 * delegate and timeAt adds it back, so with an offset of 1,000,000 a query at 1,500,000 reaches
 * the delegate as 500,000. size passes straight through.
 */
package app.media.extractor;

import e2.h;

import java.util.List;

public abstract class OffsetSeekMap extends h implements TimeIndex {
    public TimeIndex delegate;
    public long offsetUs;

    @Override
    public final int indexOfTime(long timeUs) {
        TimeIndex timeIndex = this.delegate;
        // getClass forces a NullPointerException when no delegate is set, including after m has
        // cleared it.
        timeIndex.getClass();
        return timeIndex.indexOfTime(timeUs - this.offsetUs);
    }

    @Override
    public final long timeAt(int index) {
        TimeIndex timeIndex = this.delegate;
        timeIndex.getClass();
        return timeIndex.timeAt(index) + this.offsetUs;
    }

    @Override
    public final List cuesAt(long timeUs) {
        TimeIndex timeIndex = this.delegate;
        timeIndex.getClass();
        return timeIndex.cuesAt(timeUs - this.offsetUs);
    }

    @Override
    public final int size() {
        TimeIndex timeIndex = this.delegate;
        timeIndex.getClass();
        return timeIndex.size();
    }

    /**
     * Runs the parent's m first, then drops the delegate; lookups fail until a new one is
     * assigned.
     */
    @Override
    public final void m() {
        super.m();
        this.delegate = null;
    }
}
