/*
 * Describes one run of characters inside the text of the SegmentData reached through data.f. The
 * run is given by offset and length, and it has a mode and an index eci into that text's
 * CharsetTable. byteLength and toString both cut the same substring out of that shared text.
 */
package segments;

import android.support.v4.media.session.y_2;

import app.service.SegmentData;
import charsets.CharsetTable;
import com.google.zxing.qrcode.decoder.Mode;

public final class Segment {
    public final Mode mode;
    public final int offset;
    public final int length;
    public final int eci;
    public final y_2 data;

    public Segment(y_2 data, Mode mode, int offset, int eci, int length) {
        this.data = data;
        this.mode = mode;
        this.offset = offset;
        this.eci = eci;
        this.length = length;
    }

    /**
     * In BYTE mode the result is the byte size of the substring encoded with charset eci, so two
     * characters in a charset using two bytes each give 4. Every other mode returns length, the
     * character count.
     */
    public final int byteLength() {
        if (mode == Mode.BYTE) {
            SegmentData source = (SegmentData) data.f;
            CharsetTable charsets = (CharsetTable) source.encoderSet;
            String substring = ((String) source.text).substring(offset, length + offset);
            return substring.getBytes(charsets.encoders[eci].charset()).length;
        }
        return length;
    }

    @Override
    public final String toString() {
        SegmentData source = (SegmentData) data.f;
        StringBuilder builder = new StringBuilder();
        builder.append(mode).append('(');
        if (mode == Mode.ECI) {
            CharsetTable charsets = (CharsetTable) source.encoderSet;
            builder.append(charsets.encoders[this.eci].charset().displayName());
        } else {
            String substring = ((String) source.text).substring(offset, length + offset);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < substring.length(); ++i) {
                // Only printable ASCII 32..126 is kept and anything else becomes '.', so a BYTE
                // run over "a\nb" prints as BYTE(a.b).
                if (substring.charAt(i) >= 32 && substring.charAt(i) <= 126) {
                    text.append(substring.charAt(i));
                } else {
                    text.append('.');
                }
            }
            builder.append(text.toString());
        }
        return builder.append(')').toString();
    }
}
