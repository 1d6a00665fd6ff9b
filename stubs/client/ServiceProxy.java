// Stand-in for play-services-base IClientTelemetryService proxy (renamed client.ServiceProxy).
package client;

import android.os.IBinder;

public class ServiceProxy extends com.google.android.gms.internal.cast.a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 2);
    }
}
