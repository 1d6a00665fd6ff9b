// Stand-in for a media3 class under the name period.MergingPeriod (library internals reached only from merged classes; type only so far, members still to add).
package period;

public class MergingPeriod {
}
