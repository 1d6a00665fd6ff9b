// Stand-in for Glide's BytesResource under a renamed package.
package bytes;

public class BytesResource implements resource.Resource {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
