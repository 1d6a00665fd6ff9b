// Stand-in for a media3 class under the name m6.h (library internals reached only from merged classes; type only so far, members still to add).
package m6;

public class h {
}
