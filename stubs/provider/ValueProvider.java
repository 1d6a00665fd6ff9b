// Stand-in for javax.inject.Provider as used by Glide/datatransport factories under a renamed name.
package provider;

public interface ValueProvider {
    Object get();
}
