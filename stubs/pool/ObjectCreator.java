// Stand-in for com.bumptech.glide.util.pool.FactoryPools.Factory.
package pool;

public interface ObjectCreator {
    Object create();
}
