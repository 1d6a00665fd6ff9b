/*
 * Cast API client. requestStrings wraps an ArrayRequestCall of kind 0 into a segment description
 * and submits it, returning a PendingTask that the callback stub later completes with a bundle.
 */
package cast2;

import android.content.Context;

import api.ApiClientBase;
import api.ApiKey;
import api.ApiOptions;
import api.ApiSettings;
import app.media.TaggedHolder;
import app.service.SegmentData;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.cast.a1_2;

import features.CastFeatures;
import tasks.PendingTask;

public final class CastApiClient extends ApiClientBase {
    public static final TaggedHolder CAST_API = new TaggedHolder(
            "CastApi.API", new a1_2(6), new ApiKey());

    public final PendingTask requestStrings(String[] strArr) {
        SegmentData d = SegmentData.create();
        d.remoteCall = new ArrayRequestCall(this, strArr, 0);
        d.features = new Feature[]{CastFeatures.STRING_REQUEST};
        // Auto-resolve is turned off and the feature list names only the string request feature;
        // the method key is passed on as given.
        d.autoResolve = false;
        d.methodKey = 8425;
        return submit(0, d.build());
    }

    public CastApiClient(Context context, TaggedHolder api, ApiOptions sources, ApiSettings callbacks) {
        super(context, api, sources, callbacks);
    }
}
