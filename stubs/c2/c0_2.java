// Stand-in for androidx.media3.datasource.TransferListener (obfuscated c2.c0_2).
package c2;

/**
 * Unlike media3, all four callbacks default to no-ops.
 */
public interface c0_2 {
    default void onTransferInitializing(h source, l_2 dataSpec, boolean isNetwork) {}

    default void onTransferStart(h source, l_2 dataSpec, boolean isNetwork) {}

    default void onBytesTransferred(h source, l_2 dataSpec, boolean isNetwork, int bytes) {}

    default void onTransferEnd(h source, l_2 dataSpec, boolean isNetwork) {}
}
