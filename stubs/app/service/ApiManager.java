// Stand-in for play-services-base GoogleApiManager (copy named app.service.ApiManager): handler = its thread's handler,
// clients/entries = connections by API key.
package app.service;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {
    public final Handler handler;
    public final Map clients = new ConcurrentHashMap();
    public final Map entries = clients;

    public ApiManager(Looper looper) {
        handler = new Handler(looper);
    }
}
