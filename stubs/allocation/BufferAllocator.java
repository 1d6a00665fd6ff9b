// Stand-in for androidx.media3.exoplayer.upstream.DefaultAllocator under the name allocation.BufferAllocator.
package allocation;

public class BufferAllocator {
}
