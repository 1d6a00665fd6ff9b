/*
 * Holds one general value and one int, and the constructor used decides what they mean. The value
 * can be a growable long array whose int is its size, a heap of HeapNode entries whose int is the
 * last slot, a Period whose int is a track index, a bitmap format whose int is the JPEG quality, a
 * byte buffer whose int counts bytes read, or a set of brands whose int is the major brand. Each
 * interface method casts the value to the type it expects, so a caller may only use the methods
 * that match how the instance was built; any other method throws ClassCastException or works on
 * the wrong data.
 */
package app.media;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.f7_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import bytes.BytesResource;
import container.Brands;
import decoder.DecoderInputBuffer;
import extractor.ExtractorInput;
import extractor.SampleReader;
import format.FormatHolder;
import heap.HeapNode;
import lang.Util;
import load.Options;
import media.Period;
import media.Track;
import precondition.Preconditions;
import resource.Resource;
import source.SampleQueue;
import source.SampleStream;
import text.FormatUtil;
import transcode.ResourceTranscoder;
import view.ViewClickListener;

public final class MultiTypeHolder implements ViewClickListener, SampleStream, ResourceTranscoder, SampleReader {
    public Object value;
    public int position;
    public final int type;

    public MultiTypeHolder(int position, int type, Object value) {
        this.type = type;
        this.value = value;
        this.position = position;
    }

    /**
     * The value is a long array of the given capacity, and position counts how many elements are
     * in use, starting at 0.
     */
    public MultiTypeHolder(int capacity) {
        this.type = 0;
        this.value = new long[capacity];
    }

    public MultiTypeHolder(int major, int[] compatible) {
        this.type = 13;
        this.position = major;
        Brands brands;
        if (compatible == null || compatible.length == 0) {
            brands = Brands.EMPTY;
        } else {
            // The array is copied, so later changes to the caller's array do not change the stored
            // brands. A null or empty array shares Brands.EMPTY.
            int[] copyOf = Arrays.copyOf(compatible, compatible.length);
            brands = new Brands(copyOf.length, copyOf);
        }
        this.value = (Object) brands;
    }

    /**
     * The byte argument is not read. Type 10 stores JPEG at quality 100 for transcode. Type 12
     * stores an 8-byte buffer for readVarLengthInt. Any other type leaves the value null.
     */
    public MultiTypeHolder(int type, byte b) {
        this.type = type;
        switch (type) {
            case 10:
                this.value = Bitmap.CompressFormat.JPEG;
                this.position = 100;
                return;
            case 12:
                this.value = new ByteStreamReader(8);
                return;
            default:
                return;
        }
    }

    public MultiTypeHolder(ConnectionResult connectionResult, int position) {
        this.type = 2;
        Preconditions.checkNotNull(connectionResult);
        this.value = connectionResult;
        this.position = position;
    }

    public MultiTypeHolder(String str) {
        this.type = 7;
        // A null or empty string is rejected here, so a type 7 value is never empty.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
        this.value = str;
        this.position = 1;
    }

    public MultiTypeHolder(int position, androidx.recyclerview.widget.i0_2[] items) {
        this.type = 1;
        this.position = position;
        this.value = (Object) items;
    }

    public MultiTypeHolder(ArrayList arrayList) {
        this.type = 3;
        this.value = (Object) arrayList;
    }

    public MultiTypeHolder(boolean first, boolean second, boolean third) {
        this.type = 6;
        this.position = (first || second || third) ? 1 : 0;
    }

    public void add(long j) {
        int size = this.position;
        long[] values = (long[]) this.value;
        // The array doubles when it is full. For example, capacity 4 with 4 used grows to 8 before
        // the fifth value is written.
        if (size == values.length) {
            this.value = (Object) Arrays.copyOf(values, size * 2);
        }
        int index = this.position;
        this.position = index + 1;
        ((long[]) this.value)[index] = j;
    }

    public void addAll(long[] values) {
        int length = this.position + values.length;
        long[] current = (long[]) this.value;
        if (length > current.length) {
            // The array grows to whichever is larger, double the old size or exactly the size
            // needed. With capacity 4, 3 used and 6 added, 9 is needed and 8 is double, so it
            // grows to 9.
            this.value = (Object) Arrays.copyOf(current, Math.max(current.length * 2, length));
        }
        System.arraycopy(values, 0, (long[]) this.value, this.position, values.length);
        this.position = length;
    }

    public long get(int index) {
        // Bounds are checked against the used count, not the capacity, so slots that were
        // allocated but never written cannot be read.
        if (index < 0 || index >= this.position) {
            throw new IndexOutOfBoundsException(FormatUtil.messageBuilder(index, "Invalid index ", ", size is ").append(this.position).toString());
        }
        return ((long[]) this.value)[index];
    }

    @Override
    public boolean isReady() {
        Period period = (Period) this.value;
        int index = this.position;
        // Once the period is released, this reports not ready without touching the sample queue.
        if (!period.released) {
            Track track = (Track) period.sampleQueues.get(index);
            if (track.sampleQueue.isReady(track.offset)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void maybeThrowError() {
        try {
            f7_2 error = ((Period) this.value).error;
            if (error != null) {
                // The stored error is rethrown through sneakyThrow, so a checked throwable reaches
                // the caller although this method declares none.
                throw error;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public boolean onViewClicked(View view) {
        ((BottomSheetBehavior) this.value).E(this.position);
        // Returning true reports the click as handled.
        return true;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.value, this.position, byteArrayOutputStream);
        // The input resource is recycled after compression, so the caller must not use it again.
        // The result holds only the compressed bytes.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int flags) {
        Period period = (Period) this.value;
        int index = this.position;
        if (period.released) {
            // A released period makes this return -3 without reading the queue.
            return -3;
        }
        Track track = (Track) period.sampleQueues.get(index);
        return track.sampleQueue.readData(formatHolder, decoderInputBuffer, flags, track.offset);
    }

    @Override
    public int skipToTime(long j) {
        Period period = ((Period) this.value);
        int index = this.position;
        if (period.released) {
            return -3;
        }
        Track track = (Track) period.sampleQueues.get(index);
        SampleQueue sampleQueue = track.sampleQueue;
        // skipTo returns how many samples can be skipped, and advance then consumes them. The
        // return value is that count.
        int skipTo = sampleQueue.skipTo(j, track.offset);
        sampleQueue.advance(skipTo);
        return skipTo;
    }

    public long readVarLengthInt(ExtractorInput extractorInput) throws java.io.IOException {
        ByteStreamReader byteStreamReader = (ByteStreamReader) this.value;
        byte[] buffer = byteStreamReader.data;
        extractorInput.readFully(buffer, 0, 1, false);
        int firstByte = buffer[0] & 0xFF;
        if (firstByte == 0) {
            // A first byte of zero has no length marker, so Long.MIN_VALUE is returned and
            // position is left unchanged.
            return Long.MIN_VALUE;
        }
        // The leading set bit of the first byte tells how many bytes follow.
        int mask = 128;
        byte extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // The marker bit is cleared and the rest of the first byte becomes the high bits. For
        // first byte 0x41, the mask stops at 0x40, extraBytes is 1 and result is 1. A following
        // byte 0x02 gives (1 << 8) + 2 = 258, and position grows by 2. The 8-byte buffer fits the
        // longest marker, which is 0x01 with 7 bytes following.
        int result = firstByte & (~mask);
        extractorInput.readFully(byteStreamReader.data, 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            result = (result << 8) + (byteStreamReader.data[i + 1] & 0xFF);
        }
        this.position += extraBytes + 1;
        return (long) result;
    }

    public void remove(HeapNode heapNode) {
        // Each node keeps its own slot in heapIndex, and -1 marks a node that is not in the heap.
        int index = heapNode.heapIndex;
        if (index == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The heap is 1-based and position is both the size and the last used slot, so the last
        // node is taken out to fill the hole left by the removed one. getClass on it throws
        // NullPointerException if that slot is empty.
        int last = this.position;
        HeapNode lastNode = (HeapNode) ((HeapNode[]) this.value)[last];
        lastNode.getClass();
        heapNode.heapIndex = -1;
        ((HeapNode[]) this.value)[last] = null;
        this.position = last - 1;
        if (heapNode == lastNode) {
            return;
        }
        long j = heapNode.timeUs;
        int compareLong = Util.compareLong(0L, lastNode.timeUs - j);
        // When the times are equal, the moved node can take the removed node's slot without
        // breaking the order.
        if (compareLong == 0) {
            ((HeapNode[]) this.value)[index] = lastNode;
            lastNode.heapIndex = index;
            return;
        }
        if (compareLong < 0) {
            // The moved node is later than the removed one, so sift it down.
            while (true) {
                // The children of slot i are 2i and 2i + 1, so the children of slot 2 are 4 and 5.
                // Of two children, the earlier one is chosen, and it moves up while it is earlier
                // than the moved node.
                int left = index << 1;
                int right = left + 1;
                int size = this.position;
                HeapNode child;
                if (right <= size) {
                    child = (HeapNode) ((HeapNode[]) this.value)[left];
                    child.getClass();
                    HeapNode rightNode = (HeapNode) ((HeapNode[]) this.value)[right];
                    rightNode.getClass();
                    if (Util.compareLong(0L, rightNode.timeUs - child.timeUs) >= 0) {
                        child = rightNode;
                    }
                } else {
                    if (left > size) {
                        break;
                    }
                    child = (HeapNode) ((HeapNode[]) this.value)[left];
                    child.getClass();
                }
                if (Util.compareLong(0L, child.timeUs - lastNode.timeUs) <= 0) {
                    break;
                }
                int childIndex = child.heapIndex;
                child.heapIndex = index;
                ((HeapNode[]) this.value)[index] = child;
                index = childIndex;
            }
            ((HeapNode[]) this.value)[index] = lastNode;
            lastNode.heapIndex = index;
            return;
        }
        // When the moved node is earlier than the removed one, it can only need to move toward the
        // root.
        siftUp(index, lastNode);
    }

    public void siftUp(int index, HeapNode heapNode) {
        while (true) {
            // Slot 0 is never used, so a parent index of 0 means the node has reached the root at
            // slot 1. For example, slot 3 has parent 1, and the loop then stops.
            int parentIndex = index >> 1;
            if (parentIndex != 0) {
                HeapNode parent = (HeapNode) ((HeapNode[]) this.value)[parentIndex];
                parent.getClass();
                if (Util.compareLong(0L, heapNode.timeUs - parent.timeUs) <= 0) {
                    break;
                }
                // Each parent that is later than the node moves down into the current slot and has
                // its heapIndex updated. The node is written once at the end, in the slot where
                // the loop stopped.
                parent.heapIndex = index;
                ((HeapNode[]) this.value)[index] = parent;
                index = parentIndex;
            } else {
                break;
            }
        }
        ((HeapNode[]) this.value)[index] = heapNode;
        heapNode.heapIndex = index;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 13:
                // Only type 13 has a custom form, which lists the major brand and each compatible
                // brand. Every other type falls back to Object.toString.
                ArrayList arrayList = new ArrayList(((Brands) this.value).length);
                for (int i = 0; i < ((Brands) this.value).length; i++) {
                    arrayList.add(Clock.toStringValue(((Brands) this.value).get(i)));
                }
                return "UnsupportedBrands{major=" + Clock.toStringValue(this.position) + ", compatible=" + arrayList + "}";
            default:
                return super.toString();
        }
    }
}
