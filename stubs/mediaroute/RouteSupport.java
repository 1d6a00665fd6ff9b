// Stand-in for androidx.mediarouter MediaRouter's static helpers under a renamed name: no global router here.
package mediaroute;

public class RouteSupport {
    public static RouteSupport instance;

    public static RouteSupport getInstance() {
        if (instance == null) instance = new RouteSupport();
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public static void refresh() {
    }
}
