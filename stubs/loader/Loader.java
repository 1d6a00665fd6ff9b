// Stand-in for Glide's ModelLoader under a renamed package; nothing calls its members.
package loader;

public interface Loader {
}
