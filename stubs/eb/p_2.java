// Stand-in for a media3 class under the name eb.p_2 (library internals reached only from merged classes; type only so far, members still to add).
package eb;

public class p_2 {
}
