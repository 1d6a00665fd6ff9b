/*
 * Binds MainActivity to the local snapclient service. On connection, it links the service and the
 * activity to each other and marks them bound. On disconnection, it only clears the bound flag.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selvaro.MainActivity;

import de.badaix.snapcast.SnapclientService;

import app.service.LocalBinder;

public final class MainServiceConnection implements ServiceConnection {

    public final MainActivity activity;

    public MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast works only for the in-process LocalBinder. A binder of any other type throws
        // here.
        SnapclientService snapclientService = ((LocalBinder) service).service;
        activity.snapclientService = snapclientService;
        // The service is given the activity, as well as the activity holding the service.
        snapclientService.n = activity;
        activity.snapclientBound = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        // The service reference on the activity is left in place, so callers must check
        // `snapclientBound` before using it.
        activity.snapclientBound = false;
    }
}
