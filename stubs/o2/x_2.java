// Stand-in for a media3 class under the name o2.x_2 (library internals reached only from merged classes; type only so far, members still to add).
package o2;

public class x_2 {
}
