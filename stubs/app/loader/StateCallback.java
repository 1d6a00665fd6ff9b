// Stand-in for Glide's ModelLoader under a renamed package (app.loader); nothing calls its members.
package app.loader;

public interface StateCallback {
}
