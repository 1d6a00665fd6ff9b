// Stand-in for a media3 class under the name engine.LoadTaskFactory (library internals reached only from merged classes; type only so far, members still to add).
package engine;

public class LoadTaskFactory {
}
