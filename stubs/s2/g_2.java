// Stand-in for a media3 class under the name s2.g_2 (library internals reached only from merged classes; type only so far, members still to add).
package s2;

public class g_2 {
}
