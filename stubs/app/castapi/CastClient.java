// Stand-in for play-services-cast CastClientImpl as app.castapi names it (see app.cast.CastDeviceClient).
package app.castapi;

import android.content.Context;
import android.os.Looper;

public class CastClient extends app.cast.CastDeviceClient {
    public CastClient(Context context, Looper looper, androidx.appcompat.widget.e3_2 settings, app.cast.listener.CastListener listener, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failedListener) {
        super(context, looper, settings, listener, callbacks, failedListener);
    }
}
