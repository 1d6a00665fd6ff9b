// Stand-in for a media3 class under the name b3.h0_2 (library internals reached only from merged classes; type only so far, members still to add).
package b3;

public class h0_2 {
}
