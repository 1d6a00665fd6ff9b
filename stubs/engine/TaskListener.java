// Stand-in for a media3 interface under the name engine.TaskListener (library internals reached only from merged classes; type only so far, members still to add).
package engine;

public interface TaskListener {
}
