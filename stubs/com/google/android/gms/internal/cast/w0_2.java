// Stand-in for play-services-cast (obfuscated internal.cast.w0_2): d = ApiMetadata.getEmptyInstance.
package com.google.android.gms.internal.cast;

import com.google.android.gms.common.api.ApiMetadata;

public final class w0_2 {
    public static ApiMetadata d() {
        return ApiMetadata.EMPTY;
    }
}
