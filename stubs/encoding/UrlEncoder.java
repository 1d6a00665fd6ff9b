// Stand-in for OkHttp's HttpUrl canonicalize (obfuscated copy): percent-encodes UTF-8 bytes in encodeSet, controls, non-ASCII, '%' and '+'.
package encoding;

import java.nio.charset.StandardCharsets;

public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
            boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int defaults) {
        StringBuilder out = new StringBuilder();
        for (byte b : input.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c < 0x20 || c >= 0x7f || c == '%' || c == '+' || encodeSet.indexOf(c) >= 0) {
                out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }
}
