// Stand-in for a media3 interface under the name source.PreparationCallback (library internals reached only from merged classes; type only so far, members still to add).
package source;

public interface PreparationCallback {
}
