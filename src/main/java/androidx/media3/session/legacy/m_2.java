/*
 * A Runnable that answers a browser client through a ResultReceiver. It first looks up the
 * caller's connection by the binder of the Messenger held in e.a, in the map m on the service held
 * by m.a. An unregistered caller only gets a log line and the receiver is never called. Kind 0
 * handles a media item request and any other kind handles a search.
 */
package androidx.media3.session.legacy;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.os.ResultReceiver;

public final class m_2 implements Runnable {
    public final String f;
    public final ResultReceiver j;
    public final t_2 m;
    public final t_2 e;

    /**
     * Kind 0 constructor for an item lookup, where the string is the requested id.
     */
    public m_2(t_2 owner, t_2 caller, String query, ResultReceiver receiver) {
        this.b = 0;
        this.m = owner;
        this.e = caller;
        this.f = query;
        this.j = receiver;
    }

    /**
     * Kind 1 constructor for a search, where the string is the query.
     */
    public m_2(t_2 owner, t_2 caller, String query, Bundle bundle, ResultReceiver receiver) {
        this.b = 1;
        this.m = owner;
        this.e = caller;
        this.f = query;
        this.j = receiver;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                IBinder iBinder = ((Messenger) e.a).getBinder();
                f_2 connection = (f_2) ((MediaBrowserServiceCompat) m.a).m.get(iBinder);
                if (connection == null) {
                    androidx.media3.session.g_2.v("getMediaItem for callback that isn't registered id=", f,
                            "MBServiceCompat");
                    return;
                }

                ResultReceiver resultReceiver = j;
                // The mask test always evaluates to 2, so the receiver is sent code -1 with a null
                // bundle.
                if ((2 & 2) != 0) {
                    resultReceiver.c(-1, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("media_item", null);
                    resultReceiver.c(0, bundle);
                }
                return;

            default:
                IBinder iBinder2 = ((Messenger) e.a).getBinder();
                f_2 connection2 = (f_2) ((MediaBrowserServiceCompat) m.a).m.get(iBinder2);
                if (connection2 == null) {
                    androidx.media3.session.g_2.v("search for callback that isn't registered query=", f,
                            "MBServiceCompat");
                    return;
                }
                // A registered caller of a search is answered with code -1 and no result bundle.
                j.c(-1, null);
                return;
        }
    }

    // 0 looks up a media item, 1 runs a search.
    public final int b;
}
