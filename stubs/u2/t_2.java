// Stand-in for a media3 class under the name u2.t_2 (library internals reached only from merged classes; type only so far, members still to add).
package u2;

public class t_2 {
}
