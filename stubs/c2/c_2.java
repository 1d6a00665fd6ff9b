// Stand-in for androidx.media3.datasource.BaseDataSource (obfuscated c2.c_2): keeps transfer listeners and reports opening, open, bytes read and close.
package c2;

import java.util.ArrayList;

public abstract class c_2 implements h {
    public final boolean isNetwork;
    public final ArrayList<c0_2> listeners = new ArrayList<>(1);
    public l_2 dataSpec;

    public c_2(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    @Override
    public void x(c0_2 transferListener) {
        // Null is ignored; media3 throws on a null listener.
        if (transferListener != null && !listeners.contains(transferListener)) {
            listeners.add(transferListener);
        }
    }

    public void onOpening() {
        for (c0_2 l : listeners) {
            // Sends the stored spec, null at first; media3 sends the new one.
            l.onTransferInitializing(this, dataSpec, isNetwork);
        }
    }

    public void onOpened(l_2 spec) {
        this.dataSpec = spec;
        for (c0_2 l : listeners) {
            l.onTransferStart(this, spec, isNetwork);
        }
    }

    public void onBytesRead(int bytes) {
        for (c0_2 l : listeners) {
            l.onBytesTransferred(this, dataSpec, isNetwork, bytes);
        }
    }

    public void onClosed() {
        l_2 spec = dataSpec;
        if (spec != null) {
            for (c0_2 l : listeners) {
                l.onTransferEnd(this, spec, isNetwork);
            }
            dataSpec = null;
        }
    }
}
