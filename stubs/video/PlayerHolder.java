// Stand-in for a media3 interface under the name video.PlayerHolder (library internals reached only from merged classes; type only so far, members still to add).
package video;

public interface PlayerHolder {
}
