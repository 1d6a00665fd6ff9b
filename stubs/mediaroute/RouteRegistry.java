// Stand-in for androidx.mediarouter GlobalMediaRouter under a renamed name: keeps provider records; handler.dispatch posts nothing.
package mediaroute;

import java.util.ArrayList;

public class RouteRegistry {
    public final ArrayList<RouteRecord> records = new ArrayList<>();
    public final ArrayList pendingRoutes = new ArrayList();
    public final Dispatcher handler = new Dispatcher();

    public static class Dispatcher {
        public void dispatch(int what, Object obj) {
        }
    }

    public void addRoute(ProviderController provider, boolean treatRouteDescriptorIdsAsUnique) {
        if (findRecord(provider) == null) records.add(new RouteRecord(provider));
    }

    public RouteRecord findRecord(ProviderController provider) {
        for (RouteRecord r : records) if (r.provider == provider) return r;
        return null;
    }

    public void updateRecord(RouteRecord record, Object descriptor) {
        record.descriptor = descriptor;
        if (descriptor == null) records.remove(record);
    }
}
