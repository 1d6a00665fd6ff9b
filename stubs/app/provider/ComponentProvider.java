// Stand-in for javax.inject.Provider as implemented by datatransport's factories, under a renamed package.
package app.provider;

public interface ComponentProvider {
    Object get();
}
