// Stand-in for javax.inject.Provider (Dagger, used by datatransport's generated component) under a renamed package.
package app.inject;

public interface Provider {
    Object get();
}
