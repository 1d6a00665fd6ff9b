// Stand-in for a child media3 MediaPeriod of a MergingMediaPeriod under a renamed name: its track groups once prepared.
package period;

public class ChildPeriod implements source.SequenceLoader {
    public source.GroupArray groups = new source.GroupArray();
    public boolean prepared;

    public void ensurePrepared() {
        if (!prepared) throw new IllegalStateException("period not prepared");
    }
}
