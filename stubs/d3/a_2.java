// Stand-in for androidx.media3.extractor.CeaUtil (obfuscated d3.a_2): d = consume (SEI messages), e = consumeCcData.
package d3;

public final class a_2 {
    private a_2() {}

    public static void d(long presentationTimeUs, a2.h0_2 seiBuffer, m0_2[] outputs) {
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            int next = seiBuffer.getPosition() + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                next = seiBuffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? seiBuffer.readInt() : 0;
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 47) seiBuffer.skipBytes(1);
                boolean cea = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) cea &= userIdentifier == 0x47413934;
                if (cea) e(presentationTimeUs, seiBuffer, outputs);
            }
            seiBuffer.setPosition(next);
        }
    }

    public static void e(long presentationTimeUs, a2.h0_2 ccDataBuffer, m0_2[] outputs) {
        int firstByte = ccDataBuffer.readUnsignedByte();
        if ((firstByte & 0x40) == 0) return;
        ccDataBuffer.skipBytes(1);
        int sampleLength = (firstByte & 0x1F) * 3;
        int start = ccDataBuffer.getPosition();
        for (m0_2 output : outputs) {
            ccDataBuffer.setPosition(start);
            output.sampleData(sampleLength, ccDataBuffer);
            output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
        }
    }

    private static int readNon255TerminatedValue(a2.h0_2 buffer) {
        int b;
        int value = 0;
        do {
            if (buffer.bytesLeft() == 0) return -1;
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
