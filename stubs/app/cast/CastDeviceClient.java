// Stand-in for play-services-cast CastClientImpl (copy named app.cast.CastDeviceClient): the last known device state and
// its listener; the ICastDeviceController binding itself is not rebuilt (Play services is not present).
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast.listener.CastListener;
import app.cast.util.CastLogger;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.zzao;

public class CastDeviceClient extends com.google.android.gms.common.internal.a_2 {
    public static final CastLogger LOG = new CastLogger("CastClientImpl");
    public CastListener listener;
    public String applicationStatus;
    public ApplicationMetadata applicationMetadata;
    public zzao deviceStatusInfo;
    public double volume;
    public boolean muted;
    public int activeInputState = -1;
    public int standbyState = -1;
    public boolean firstApplicationStatusUpdate = true;
    public boolean firstDeviceStatusUpdate = true;

    /**
     * The constructor keeps only the listener, while play-services-cast's CastClientImpl also
     * takes the CastDevice, cast flags and extras.
     */
    public CastDeviceClient(Context context, Looper looper, androidx.appcompat.widget.e3_2 settings, CastListener listener, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failedListener) {
        super(context, looper, 10, settings, callbacks, failedListener, 0);
        this.listener = listener;
    }

    @Override
    public IInterface c(IBinder binder) {
        return binder == null ? null : new app.castapi.CastService(binder);
    }

    @Override
    public String k() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override
    public String l() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}
