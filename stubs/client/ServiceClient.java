// Stand-in for play-services-base TelemetryLoggingClient's GmsClient (renamed client.ServiceClient): getService = the
// IClientTelemetryService proxy (a client.ServiceProxy).
package client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class ServiceClient extends com.google.android.gms.common.internal.a_2 {
    public ServiceClient(Context context, Looper looper, androidx.appcompat.widget.e3_2 settings, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener, 0);
    }

    @Override
    public IInterface c(IBinder binder) {
        // Always wraps a new proxy; play-services first reuses a local interface from
        // queryLocalInterface.
        return binder == null ? null : new ServiceProxy(binder);
    }

    @Override
    public String k() {
        return ServiceProxy.DESCRIPTOR;
    }

    @Override
    public String l() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    public IInterface getService() {
        return j();
    }
}
