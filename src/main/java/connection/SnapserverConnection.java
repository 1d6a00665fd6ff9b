package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/** Keeps the settings screen bound to the Snapserver service while it is shown. */
public final class SnapserverConnection implements ServiceConnection {
    public boolean bound;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        bound = true;
        Log.d("SnapserverConnection", "bound " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        bound = false;
    }
}
