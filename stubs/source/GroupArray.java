// Stand-in for a media3 class under the name source.GroupArray (library internals reached only from merged classes; type only so far, members still to add).
package source;

public class GroupArray {
}
