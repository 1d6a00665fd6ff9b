// Stand-in for Glide's GlideExecutor.DefaultThreadFactory (copy named app.image.ExecutorThreadFactory): name, whether
// network use is forbidden on its threads, and the strategy for uncaught throwables (they are logged).
package app.image;

public class ExecutorThreadFactory {
    public final String name;
    public final boolean preventNetworkOperations;
    public final Object uncaughtThrowableStrategy;

    public ExecutorThreadFactory(String name, boolean preventNetworkOperations, Object uncaughtThrowableStrategy) {
        this.name = name;
        this.preventNetworkOperations = preventNetworkOperations;
        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
    }
}
