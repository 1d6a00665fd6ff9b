/*
 * Parses an avcC record from the reader's current position into the NAL length-prefix size and
 * lists of SPS and PPS byte arrays. Any RuntimeException thrown while reading, for example on a
 * buffer that is too short, is rethrown as an AvcParseException.
 */
package app.video;

import java.util.ArrayList;
import java.util.List;

import app.media.ByteStreamReader;
import app.parser.AvcParseException;

/** An AVCDecoderConfigurationRecord (avcC): NAL length size and the SPS/PPS units. */
public final class AvcDecoderConfig {
    public final int nalLengthSize;
    public final List<byte[]> sps = new ArrayList<>();
    public final List<byte[]> pps = new ArrayList<>();

    private AvcDecoderConfig(int nalLengthSize) {
        this.nalLengthSize = nalLengthSize;
    }

    public static AvcDecoderConfig parse(ByteStreamReader data) throws AvcParseException {
        try {
            // Skips the version, profile, profile compatibility and level bytes.
            data.skipBytes(4);
            // The low two bits store the length size minus one. For example, a byte of 0xFF gives
            // 3, which means 4-byte NAL length prefixes.
            AvcDecoderConfig config = new AvcDecoderConfig((data.readUnsignedByte() & 3) + 1);
            // The SPS count is only the low five bits of its byte, while the PPS count uses the
            // whole next byte.
            readUnits(data, data.readUnsignedByte() & 0x1F, config.sps);
            readUnits(data, data.readUnsignedByte(), config.pps);
            return config;
        } catch (RuntimeException e) {
            throw new AvcParseException("Error parsing AVC config", e);
        }
    }

    private static void readUnits(ByteStreamReader data, int count, List<byte[]> out) {
        for (int i = 0; i < count; i++) {
            // Each unit is preceded by a 16-bit big-endian length, so a unit can be at most 65535
            // bytes long.
            byte[] unit = new byte[data.readUnsignedShort()];
            data.readBytes(unit, 0, unit.length);
            out.add(unit);
        }
    }
}
