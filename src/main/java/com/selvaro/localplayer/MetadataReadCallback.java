/*
 * Serves three callback roles, and each constructor fills holder, item and index for one of them.
 * onMetadataRead passes a reader result to LocalAudioPlayerActivity. invoke reports a position
 * discontinuity to an l0 listener. e calls y on the m6.h holder's d. Each method casts the fields
 * to its own types, so only the method matching the constructor used may be called.
 */
package com.selvaro.localplayer;

import app.media.s_2;

import com.selvaro.localplayer.util.AudioMetadataReader;

import x1.l0;
import x1.m0_2;

/** Shared callback: audio metadata results, position-discontinuity events and retry scheduling. */
public final class MetadataReadCallback implements AudioMetadataReader.Callback, s_2, o6.b_2 {
    public final Object holder;
    public final int index;
    public final Object item;

    public MetadataReadCallback(LocalAudioPlayerActivity holder, int index, app.metadata.MediaInfo2 item) {
        this.holder = holder; this.index = index; this.item = item;
    }

    public MetadataReadCallback(m6.h holder, f6.i item, int index) {
        this.holder = holder; this.item = item; this.index = index;
    }

    public MetadataReadCallback(m0_2 holder, m0_2 item, int index) {
        this.index = index; this.holder = holder; this.item = item;
    }

    @Override
    public Object e() {
        m6.h owner = (m6.h) holder;
        f6.i target = (f6.i) item;
        // Passes index + 1, not index, so an instance built with 3 calls y with 4.
        owner.d.y(target, index + 1, false);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        m0_2 oldPosition = (m0_2) holder;
        m0_2 newPosition = (m0_2) item;
        l0 l = (l0) listener;
        // Both overloads fire, first the one taking only the index and then the one taking the old
        // and new positions.
        l.onPositionDiscontinuity(index);
        l.onPositionDiscontinuity(oldPosition, newPosition, index);
    }

    @Override public void onMetadataRead(AudioMetadataReader.AudioMetadata meta, String lyricText) {
        LocalAudioPlayerActivity.onAudioMetadataReady(
                (LocalAudioPlayerActivity) holder, index, (app.metadata.MediaInfo2) item, meta, lyricText);
    }
}
