// Stand-in for androidx.media3.common.util.ListenerSet.Event under a renamed name (same as s_2): invoke(listener).
package app.media;

public interface ResultCallback extends s_2 {
}
