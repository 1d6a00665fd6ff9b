// Stand-in for Glide's engine.Resource under a renamed package.
package resource;

public interface Resource {
    Object get();

    void recycle();
}
