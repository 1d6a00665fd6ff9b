// Stand-in for a media3 class under the name z1.c_2 (library internals reached only from merged classes; type only so far, members still to add).
package z1;

public class c_2 {
}
