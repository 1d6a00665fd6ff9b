// Stand-in for androidx.media3.common.util.Consumer under a renamed name (same as j_2).
package app.media;

public interface ItemConsumer extends j_2 {
}
