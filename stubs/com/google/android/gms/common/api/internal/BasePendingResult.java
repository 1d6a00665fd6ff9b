// Stand-in for com.google.android.gms.common.api.internal.BasePendingResult (t = forceFailureUnlessReady).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    public Status failure;

    /**
     * Records only the first status and delivers no result, as the SDK does.
     */
    public void t(Status status) {
        if (failure == null)
            failure = status;
    }
}
