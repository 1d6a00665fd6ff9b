// Stand-in for a media3 interface under the name trackselection.TrackSelectionHandle (library internals reached only from merged classes; type only so far, members still to add).
package trackselection;

public interface TrackSelectionHandle {
}
