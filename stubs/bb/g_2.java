// Stand-in for a media3 class under the name bb.g_2 (library internals reached only from merged classes; type only so far, members still to add).
package bb;

public class g_2 {
}
