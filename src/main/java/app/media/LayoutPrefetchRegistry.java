/*
 * Keeps two int structures in one array. push appends to a power-of-two ring buffer between start
 * and end. add appends (position, distance) pairs. prefetch clears those pairs, lets the
 * RecyclerView's layout object refill them through add, and records a larger pair count. mask
 * serves as the ring mask in push but as the pair count in add and prefetch.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class LayoutPrefetchRegistry {
    public int start;
    public int end;
    public int mask;
    public int[] positions;

    public LayoutPrefetchRegistry() {
        mask = 7;
        positions = new int[8];
    }

    /**
     * Leaves positions null and mask 0, so the first add allocates a four-slot pair array.
     */
    public LayoutPrefetchRegistry(int variant) {
    }

    public void push(int i) {
        int[] buffer = this.positions;
        int tail = this.end;
        buffer[tail] = i;
        int newTail = this.end = mask & tail + 1;
        int head = this.start;
        // end meeting start means the ring is full, so it doubles. The oldest items, from start to
        // the array end, are copied first and the wrapped part after them, which keeps their
        // order. Example: with capacity 8, start 0 and end 7, writing slot 7 gives end 7 & 8 = 0,
        // equal to start, so 8 items move to a 16-slot array with start 0, end 8 and mask 15.
        if (newTail == head) {
            int length = buffer.length;
            int tailCount = length - head;
            int newLength = length << 1;
            int[] grown = new int[newLength];
            System.arraycopy(buffer, head, grown, 0, tailCount);
            System.arraycopy(this.positions, 0, grown, tailCount, this.start);
            this.positions = grown;
            this.start = 0;
            this.end = length;
            mask = newLength - 1;
        }
    }

    public void add(int viewPosition, int pixelDistance) {
        if (viewPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        } else if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        } else {
            // Pair n starts at slot 2n. When that slot reaches the length, the array doubles: two
            // pairs in 4 slots move to 8 slots for the third.
            int index = mask * 2;
            int[] buffer = this.positions;

            if (buffer == null) {
                Arrays.fill(this.positions = new int[4], -1);
            } else if (index >= buffer.length) {
                System.arraycopy(buffer, 0, this.positions = new int[mask * 4], 0, buffer.length);
            }

            int[] target = this.positions;
            target[index] = viewPosition;
            index++;
            target[index] = pixelDistance;
            mask++;
        }
    }

    public void prefetch(RecyclerView view, boolean nested) {
        // Dropping the count and filling with -1 discards the previous pass before new pairs
        // arrive.
        mask = 0;
        int[] positions = this.positions;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }

        androidx.recyclerview.widget.n0_2 impl = view.A;
        if (view.z_3 != null) {
            if (impl != null && impl.i_2) {
                if (nested) {
                    if (!view.m.m()) {
                        impl.j(view.z_3.a(), this);
                    }
                } else if (!view.O()) {
                    impl.i(start, end, view.u0, this);
                }

                // Only a count above impl.j is stored, together with nested, before view.f.p()
                // runs.
                int count = mask;
                if (count > impl.j) {
                    impl.j = count;
                    impl.k = nested;
                    view.f.p();
                }
            }
        }
    }
}
