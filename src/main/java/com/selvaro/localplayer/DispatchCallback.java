/*
 * Combines three unrelated callbacks in one class, and each reads the same constructor values
 * differently. isCancelled asks UsbMediaActivity whether the token in state is stale. invoke
 * forwards a timeline change or a media item transition to an l0 listener. d requests a side sheet
 * state. Which method may be called depends on what owner holds, since a mismatched owner fails
 * its cast. Only invoke reads kind.
 */
package com.selvaro.localplayer;

import app.media.s_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.selvaro.localplayer.storage.MediaFileScanner;

import f2.f1_2;

import x1.l0;
import x1.y_2;

/**
 * Shared callback: scan cancellation check, player listener events and side sheet state changes.
 */
public final class DispatchCallback implements MediaFileScanner.ScanCallback,
        s_2,
        w0.p_2 {
    /**
     * 1 forwards a timeline change from an f1_2 owner; any other value treats owner as a y_2 media
     * item.
     */
    public final int kind;
    public final Object owner; // UsbMediaActivity / timeline holder / media item / SideSheetBehavior
    /**
     * Holds the load token in isCancelled, the int passed to the listener in invoke, and the
     * requested sheet state in d.
     */
    public final int state;

    public DispatchCallback(int state, int kind, Object owner) {
        this.kind = kind; this.owner = owner; this.state = state;
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 1: {
                f1_2 snap = (f1_2) owner;
                ((l0) listener).onTimelineChanged(snap.a, state);
                return;
            }
            default: {
                y_2 mediaItem = (y_2) owner;
                ((l0) listener).onMediaItemTransition(mediaItem, state);
                return;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        // owner must be a UsbMediaActivity here; the scan counts as cancelled as soon as the
        // activity judges this captured token stale.
        return UsbMediaActivity.isStaleLoadToken((UsbMediaActivity) owner, state);
    }

    @Override
    public boolean d(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) owner;
        int targetState = state;
        // 1 = dragging, 2 = settling; both are transient and cannot be requested
        if (targetState != 1 && targetState != 2) {
            // With no view reachable through p, the state goes straight to r and nothing is
            // posted.
            if (behavior.p == null
                    || behavior.p.get() == null) {
                behavior.r(targetState);
                return true;
            }
            View child = (View) behavior.p.get();
            bb.g_2 action = new bb.g_2(targetState, 5, behavior);
            ViewParent parent = child.getParent();
            // The action is deferred with post only while the parent has a layout pending and the
            // view is attached; otherwise it runs at once.
            if (parent != null
                    && parent.isLayoutRequested()
                    && child.isAttachedToWindow()) {
                child.post(action);
            } else {
                action.run();
            }
            return true;
        }
        // Only 1 or 2 reach this point; for example, 2 yields the message STATE_SETTLING should
        // not be set externally.
        throw new IllegalArgumentException(
                "STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING")
                        + " should not be set externally.");
    }
}
