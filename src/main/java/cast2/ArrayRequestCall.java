/*
 * Remote call that sends a string array to the cast service. The kind chosen at construction
 * decides which callback stub kind and which code are used. accept casts its two arguments to the
 * service client and a completion source, then builds a parcel through the service proxy and hands
 * it to z0. The completion source is later completed by the stub's callback.
 */
package cast2;

import cast.CastServiceProxy;
import android.os.Parcel;

import app.service.RemoteCall;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.internal.cast.f0_2;
import com.google.android.gms.internal.cast.w0_2;

import tasks.CompletionSource;

public final class ArrayRequestCall implements RemoteCall {
    public final int kind;
    public final CastApiClient apiClient;
    public final String[] values;

    public ArrayRequestCall(CastApiClient apiClient, String[] values, int kind) {
        this.kind = kind;
        this.apiClient = apiClient;
        this.values = values;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int kind = this.kind;
        CompletionSource completionSource = (CompletionSource) obj2;
        com.google.android.gms.common.internal.a_2 client = (CastServiceClient) obj;
        // The three branches are identical except for the stub kind (0, 1, 2) and the code given
        // to z0 (5, 6, 7); any kind other than 0 or 1 falls into the last branch.
        switch (kind) {
            case 0:
                // The two-argument constructor sets kind 0 on the stub, matching the explicit 1
                // and 2 used in the branches below.
                BundleCallbackStub stub = new BundleCallbackStub(apiClient, completionSource);
                com.google.android.gms.internal.cast.a_2 service = (CastServiceProxy) client.j();
                ApiMetadata metadata = w0_2.d();
                Parcel parcel = service.l0();
                f0_2.c(parcel, stub);
                parcel.writeStringArray(values);
                f0_2.b(parcel, metadata);
                service.z0(parcel, 5);
                return;
            case 1:
                stub = new BundleCallbackStub(apiClient, completionSource, 1);
                service = (CastServiceProxy) client.j();
                metadata = w0_2.d();
                parcel = service.l0();
                f0_2.c(parcel, stub);
                parcel.writeStringArray(values);
                f0_2.b(parcel, metadata);
                service.z0(parcel, 6);
                return;
            default:
                stub = new BundleCallbackStub(apiClient, completionSource, 2);
                service = (CastServiceProxy) client.j();
                metadata = w0_2.d();
                parcel = service.l0();
                f0_2.c(parcel, stub);
                parcel.writeStringArray(values);
                f0_2.b(parcel, metadata);
                service.z0(parcel, 7);
                return;
        }
    }
}
