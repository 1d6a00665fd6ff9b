// Stand-in for a media3 interface under the name bandwidth.NetworkTypeListener (library internals reached only from merged classes; type only so far, members still to add).
package bandwidth;

public interface NetworkTypeListener {
}
