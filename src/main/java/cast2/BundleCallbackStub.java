/*
 * Binder callback that receives one bundle from the remote side and completes a pending
 * CompletionSource with it. dispatchTransaction reads a Bundle and then an ApiMetadata from the
 * parcel and passes only the bundle to onBundle. The kind field selects among branches that all
 * call setResult the same way.
 */
package cast2;

import android.os.Bundle;
import android.os.Parcel;

import binder.BinderStub;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.internal.cast.f0_2;

import java.util.Objects;

import tasks.CompletionSource;

public final class BundleCallbackStub extends BinderStub implements BundleCallback {
    public int kind;
    public CompletionSource completionSource;

    public BundleCallbackStub(CastApiClient apiClient, CompletionSource completionSource, int kind) {
        this();
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void onBundle(Bundle bundle) {
        switch (kind) {
            case 0:
                completionSource.setResult(bundle);
                return;
            case 1:
                completionSource.setResult(bundle);
                return;
            default:
                completionSource.setResult(bundle);
                return;
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                Bundle bundle = (Bundle) f0_2.a(parcel, Bundle.CREATOR);
                ApiMetadata metadata = (ApiMetadata) f0_2.a(parcel, ApiMetadata.CREATOR);
                f0_2.d(parcel);
                onBundle(bundle);
                return true;
            // Any transaction code other than 1 returns false and leaves the completion source
            // untouched.
            default:
                return false;
        }
    }

    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback", 1);
    }

    public BundleCallbackStub(CastApiClient apiClient, CompletionSource completionSource) {
        this();
        this.kind = 0;
        this.completionSource = completionSource;
        // The client must be non-null or a NullPointerException is thrown after kind and source
        // are already set; the client itself is not stored.
        Objects.requireNonNull(apiClient);
    }
}
