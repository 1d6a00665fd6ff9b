// Stand-in for a media3 class under the name g2.f_2 (library internals reached only from merged classes; type only so far, members still to add).
package g2;

public class f_2 {
}
