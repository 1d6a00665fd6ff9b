// Stand-in for androidx.mediarouter MediaRouter.ProviderInfo under a renamed name.
package mediaroute;

public class RouteRecord {
    public final ProviderController provider;
    public Object descriptor;

    public RouteRecord(ProviderController provider) {
        this.provider = provider;
    }
}
