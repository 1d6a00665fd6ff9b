// Stand-in for a media3 class under the name trackselection.SelectionDefinition (library internals reached only from merged classes; type only so far, members still to add).
package trackselection;

public class SelectionDefinition {
}
