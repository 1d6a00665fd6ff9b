// Stand-in for androidx.media3.exoplayer.source.MergingMediaPeriod under a renamed name: children, pending count, merged groups.
package period;

import java.util.List;

public class MergingPeriod implements source.SequenceLoader {
    public final List<ChildPeriod> children;
    public int pendingCount;
    public source.GroupArray trackGroups;
    public Object callback;

    public MergingPeriod(List<ChildPeriod> children, Object callback) {
        this.children = children;
        this.pendingCount = children.size();
        this.callback = callback;
    }
}
