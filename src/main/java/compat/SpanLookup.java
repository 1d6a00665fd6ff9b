/*
 * Subclass of y_2 that passes its Listener to the superclass, plus a static VolumeController
 * constant.
 */
package compat;

import androidx.recyclerview.widget.y_2;

import common.VolumeController;

public final class SpanLookup extends y_2 {


    public static final VolumeController DIFF_CALLBACK = new VolumeController(13);

    public SpanLookup(Listener callback) {

        super(callback);
    }


}
