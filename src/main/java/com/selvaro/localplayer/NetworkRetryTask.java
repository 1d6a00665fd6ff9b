/*
 * Background work chosen by mode. Mode 0 runs a directory scan of UsbMediaActivity on the given
 * path. Any other mode registers an m6.d_2 with the extractor and then checks the active network.
 * With a connection it calls a on the player; without one it registers a MetadataReadCallback
 * whose e later passes sourceIndex + 1 to y. The completion Runnable in third runs in every
 * outcome.
 */
package com.selvaro.localplayer;

/** Background runnables: directory scan and network check with retry scheduling. */
public final class NetworkRetryTask implements Runnable {
    public final int mode; // 0 = directory scan, otherwise network check and retry
    public final Object first;
    public final Object second;
    /**
     * In mode 0 this int is the scan argument; otherwise it is the source index.
     */
    public final int index;
    public final Object third;

    public NetworkRetryTask(Object first, Object second, int index,
                            Object third, int mode) {
        this.mode = mode; this.first = first; this.second = second;
        this.index = index; this.third = third;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                UsbMediaActivity.scanDirectoryInBackground(
                        (UsbMediaActivity) first, (String) second,
                        index, (String) third);
                break;
            default: {
                m6.h player = (m6.h) first;
                f6.i item = (f6.i) second;
                int sourceIndex = index;
                Runnable complete = (Runnable) third;
                o6.c_2 extractor = player.f;
                try {
                    n6.d_2 rendererFactory = player.c;
                    m6.d_2 stub = new m6.d_2(1, rendererFactory);
                    ((n6.h) extractor).m(stub);
                    // getActiveNetworkInfo can return null when no network is active, which the
                    // null check below covers.
                    android.net.NetworkInfo info = ((android.net.ConnectivityManager)
                            player.a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        // No network: schedule another attempt
                        MetadataReadCallback stub2 = new MetadataReadCallback(player, item, sourceIndex);
                        ((n6.h) extractor).m(stub2);
                    } else {
                        player.a(item, sourceIndex);
                    }
                } catch (o6.a_2 e) {
                    // This is the same call MetadataReadCallback.e makes, so an o6.a_2 failure
                    // also moves on to sourceIndex + 1.
                    player.d.y(item, sourceIndex + 1, false);
                } finally {
                    // Runs whether the attempt connected, was deferred or threw, and also before
                    // any other exception propagates.
                    complete.run();
                }
                break;
            }
        }
    }
}
