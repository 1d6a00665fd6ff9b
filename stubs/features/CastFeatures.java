// Stand-in for play-services-cast's feature list (copy named features.CastFeatures).
package features;

import com.google.android.gms.common.Feature;

public final class CastFeatures {
    public static final Feature STRING_REQUEST = new Feature("cast_string_request", -1, 1, false);
    public static final Feature[] ALL_FEATURES = {STRING_REQUEST};
}
