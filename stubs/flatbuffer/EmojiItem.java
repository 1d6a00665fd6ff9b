// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem (a FlatBuffers Table): buffer and position of the table;
// offset(field) = the field's offset from the vtable, 0 when absent.
package flatbuffer;

import java.nio.ByteBuffer;

public class EmojiItem {
    public ByteBuffer buffer;
    public int position;

    public EmojiItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
