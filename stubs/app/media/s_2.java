// Stand-in for androidx.media3.common.util.ListenerSet.Event (obfuscated app.media.s_2): invoke(listener).
package app.media;

public interface s_2 {
    void invoke(Object listener);
}
