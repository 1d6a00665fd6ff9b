// Stand-in for androidx.media3.common.util.ParsableByteArray (obfuscated a2.h0_2): a byte array read with a position and a limit.
package a2;

public class h0_2 {
    public byte[] data;
    public int position;
    public int limit;

    public h0_2() {
        this(new byte[0]);
    }

    public h0_2(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public h0_2(byte[] data) {
        this(data, data.length);
    }

    public h0_2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** reset(data, limit) */
    public void L(byte[] data, int limit) {
        reset(data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void reset(int limit) {
        if (data.length < limit) data = new byte[limit];
        reset(data, limit);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int limit() {
        return limit;
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) throw new IllegalArgumentException("limit " + limit);
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) throw new IllegalArgumentException("position " + position);
        this.position = position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int peekUnsignedByte() {
        return data[position] & 0xFF;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public long readLong() {
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    public int readUnsignedIntToInt() {
        int result = readInt();
        if (result < 0) throw new IllegalStateException("Top bit not zero: " + result);
        return result;
    }
}
