// Stand-in for media3's legacy MediaSessionCompat.ResultReceiverWrapper: b = the platform result receiver.
package androidx.media3.session.legacy;

import android.os.ResultReceiver;

public class MediaSessionCompat$ResultReceiverWrapper {
    public ResultReceiver b;
}
