// Stand-in for the read buffer a Cronet read task carries (copy named app.buffer.FormatHolder); no members are called.
package app.buffer;

public class FormatHolder {
}
