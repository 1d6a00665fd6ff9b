// Stand-in for a media3 class under the name k2.h (library internals reached only from merged classes; type only so far, members still to add).
package k2;

public class h {
}
