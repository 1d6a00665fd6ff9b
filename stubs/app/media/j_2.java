// Stand-in for androidx.media3.common.util.Consumer (obfuscated app.media.j_2): accept.
package app.media;

public interface j_2 {
    void accept(Object value);
}
