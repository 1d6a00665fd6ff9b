// Stand-in for two library callbacks merged under app.ui.ActivityHelper: kind 12 = Cronet's redirect task (parent = the
// callback runner, child = response info, extra = new location); other kinds = media3-ui PlayerControlView's route-button
// future callback (parent = the button's ViewGroup, child = its placeholder, extra = the control view).
package app.ui;

import android.util.Log;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.b1;

public final class ActivityHelper implements Runnable {
    public final int kind;
    public final Object parent;
    public final Object child;
    public final Object extra;

    public ActivityHelper(int kind, Object parent, Object child, Object extra) {
        this.kind = kind;
        this.parent = parent;
        this.child = child;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind != 12) return;
        b1 runner = (b1) parent;
        try {
            runner.a.onRedirectReceived(runner.d, (UrlResponseInfo) child, (String) extra);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onFailure(Throwable t) {
        Log.w("PlayerControlView", "Failed to create the media route button", t);
    }
}
