// Stand-in for a media3 class under the name eb.c_2 (library internals reached only from merged classes; type only so far, members still to add).
package eb;

public class c_2 {
}
