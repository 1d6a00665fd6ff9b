package w8;

import java.util.List;

/**
 * Merged media3 class: an instance is the subtitle parser factory handed to extractors (kind 4 = the default
 * one); p is CueEncoder.encode.
 */
public final class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    public static byte[] p(long durationUs, List cues) {
        return encode.CueEncoder.encode(durationUs, cues);
    }
}
