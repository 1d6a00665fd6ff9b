/*
 * Mutable holder pairing a socket with its output stream; both start null.
 */
package app.audio;

import java.io.OutputStream;
import java.net.Socket;

public final class SocketHolder {
    public Socket socket;
    public OutputStream outputStream;
}
