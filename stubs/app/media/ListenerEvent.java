// Stand-in for androidx.media3.common.util.ListenerSet.Event as RouteProviderManager names it (same as s_2).
package app.media;

public interface ListenerEvent extends s_2 {
}
