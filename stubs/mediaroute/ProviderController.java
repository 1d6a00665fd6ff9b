// Stand-in for androidx.mediarouter RegisteredMediaRouteProvider under a renamed name: the state its watcher touches; binds to no service.
package mediaroute;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;

public class ProviderController {
    public final Context context;
    public final ComponentName componentName;
    public Object callback;
    public boolean started;
    public Object binding;
    public Object descriptor;
    public Object session;
    public final ArrayList routeList = new ArrayList();

    public ProviderController(Context context, ComponentName componentName) {
        this.context = context;
        this.componentName = componentName;
    }

    public void refreshConnection() {
    }

    public void reset() {
        binding = null;
        routeList.clear();
    }

    public void start() {
        started = true;
    }

    public void setDescriptor(Object descriptor) {
        this.descriptor = descriptor;
    }
}
