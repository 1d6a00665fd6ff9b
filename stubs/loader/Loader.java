// Stand-in for com.bumptech.glide.load.model.ModelLoader.
package loader;

public interface Loader {
}
