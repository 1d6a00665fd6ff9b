// Stand-in for a media3 class under the name f2.f1_2 (library internals reached only from merged classes; type only so far, members still to add).
package f2;

public class f1_2 {
}
