/*
 * Shared Dispatcher plus a two-character packing helper.
 */
package app.encoding;

import app.workers.Dispatcher;

public abstract class PairReader {
    public static final Dispatcher pool = new Dispatcher(26);

    /**
     * Example: "AB" at 0 gives (65 << 7) + 66 = 8386.
     */
    public static final int readCharPair(int offset, String input) {
        return (input.charAt(offset) << 7) + input.charAt(offset + 1);
    }
}
