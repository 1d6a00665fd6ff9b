// Stand-in for media3's TrackOutput as FlvExtractor's video reader names it (renamed task.ResolveRunnable); nothing calls its members.
package task;

public interface ResolveRunnable {
}
