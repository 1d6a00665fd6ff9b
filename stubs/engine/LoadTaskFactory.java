// Stand-in for Glide's Engine.EngineJobFactory under a renamed name: keeps its executors, listeners and job pool.
package engine;

/**
 * Only stores its arguments; Glide's EngineJobFactory also builds pooled EngineJobs through
 * build().
 */
public class LoadTaskFactory {
    public final Object diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor;
    public final TaskListener engineJobListener, resourceListener;
    public final Object pool;

    public LoadTaskFactory(Object diskCacheExecutor, Object sourceExecutor, Object sourceUnlimitedExecutor, Object animationExecutor,
            TaskListener engineJobListener, TaskListener resourceListener, Object pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
