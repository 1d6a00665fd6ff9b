/*
 * Punycode helpers: the "xn--" ACE prefix, bias adaptation and digit-to-character mapping.
 */
package app.encoding;

import okio.ByteString;

public abstract class DigitCodec {

    public static final ByteString acePrefix = ByteString.encodeUtf8("xn--");

    /**
     * Scales delta down (damp 700 first, else 2), adds delta/numPoints, then divides by 35 while
     * above 455. Example: d=1000, numPoints=1, firstTime: 1+1=2, giving 2*36/40=1. numPoints 0
     * throws.
     */
    public static int adaptBias(int d, int numPoints, boolean firstTime) {
        int d2;
        int i;

        if (firstTime) {
            d2 = d / 700;
        } else {
            d2 = d / 2;
        }

        int delta = d2 + (d2 / numPoints);

        for (i = 0; delta > 455; i += 36) {
            delta /= 35;
        }

        return (delta * 36 / (delta + 38)) + i;
    }

    /**
     * Digits below 26 map to 'a'–'z'; digits 26–35 map to '0'–'9'.
     */
    public static int digitToChar(int digit) {
        if (digit < 26) {
            return digit + 97;
        } else if (digit < 36) {
            return digit + 22;
        } else {
            throw new IllegalStateException(
                    ("unexpected digit: " + digit).toString());
        }
    }

}
