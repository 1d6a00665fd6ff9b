// Stand-in for the mediarouter RegisteredMediaRouteProviderWatcher provider callback lambda under a renamed name.
package factory;

public class ExtractorFactory {
    public final Object watcher;
    public final Object provider;

    public ExtractorFactory(Object watcher, Object provider) {
        this.watcher = watcher;
        this.provider = provider;
    }
}
