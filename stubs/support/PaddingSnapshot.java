// Stand-in for Material's ViewUtils.RelativePadding under a renamed name: the view's own paddings.
package support;

public class PaddingSnapshot {
    public int start, top, end, bottom;

    public PaddingSnapshot(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
