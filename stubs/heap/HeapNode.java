// Stand-in for a media3 timed heap element under a renamed package: timeUs orders the heap, heapIndex is its slot (-1 when out of the heap).
package heap;

public class HeapNode {
    public long timeUs;
    public int heapIndex = -1;
}
