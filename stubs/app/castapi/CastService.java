// Stand-in for play-services-cast's ICastDeviceController proxy (copy named app.castapi.CastService).
package app.castapi;

import android.os.IBinder;

public class CastService extends com.google.android.gms.internal.cast.a_2 {
    public CastService(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController", 0);
    }
}
