// Stand-in for play-services-cast CastClientImpl as cast2 names it (see app.cast.CastDeviceClient): LOGGER = its LOG,
// deviceInfo = the device status info as cast2 keeps it.
package cast2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.zzao;

public class CastClient extends app.cast.CastDeviceClient {
    public static final app.cast.util.CastLogger LOGGER = LOG;
    public zzao deviceInfo;

    public CastClient(Context context, Looper looper, androidx.appcompat.widget.e3_2 settings, app.cast.listener.CastListener listener, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failedListener) {
        super(context, looper, settings, listener, callbacks, failedListener);
    }
}
