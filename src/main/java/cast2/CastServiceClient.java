/*
 * Service client that connects to the cast service by interface name and binding action, turning a
 * raw IBinder into a CastServiceProxy. ArrayRequestCall casts its client argument to this class
 * and calls j() to reach that proxy.
 */
package cast2;

import cast.CastServiceProxy;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.appcompat.widget.e3_2;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import com.google.android.gms.common.Feature;

import features.CastFeatures;

public final class CastServiceClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int a() {
        return 12451000;
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local interface that is already a CastServiceProxy is reused. Otherwise, including
        // when no local interface exists, a new proxy wraps the binder with the same descriptor
        // string that k returns.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return queryLocalInterface instanceof CastServiceProxy ? (CastServiceProxy) queryLocalInterface
                : new CastServiceProxy(iBinder, "com.google.android.gms.cast.internal.ICastService", 0);
    }

    @Override
    public final Feature[] f() {
        return CastFeatures.ALL_FEATURES;
    }

    @Override
    public final String k() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String l() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    public CastServiceClient(Context context, Looper looper, int i, e3_2 settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int i2) {
        super(context, looper, i, settings, callbacks, failedListener, i2);
    }
}
