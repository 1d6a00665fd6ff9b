package encode;

import android.os.Bundle;
import android.os.Parcel;

import app.media.extractor.CallbackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * media3 CueEncoder: each cue is bundled by the app's cue bundler (CallbackAdapter kind 0), and the list
 * goes with its duration into a marshalled Bundle (keys "c" and "d", as CueDecoder reads them).
 */
public final class CueEncoder {
    private CueEncoder() {}

    public static byte[] encode(long durationUs, List cues) {
        CallbackAdapter toBundle = new CallbackAdapter(0);
        ArrayList<Bundle> bundles = new ArrayList<>(cues.size());
        for (Object cue : cues) {
            bundles.add((Bundle) toBundle.apply(cue));
        }
        Bundle all = new Bundle();
        all.putParcelableArrayList("c", bundles);
        all.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(all);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
