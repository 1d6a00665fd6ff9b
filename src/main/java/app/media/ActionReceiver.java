/*
 * Routes each system broadcast to one handler, chosen by the integer kind fixed at construction,
 * with target holding the object that handler works on. Every onReceive call casts target to the
 * type its kind expects, so a mismatched pair fails with a ClassCastException only when a
 * broadcast arrives. Kind 0 runs no network work on the broadcast thread and hands it to the
 * notifier's executor as a SwitchRunnable, while the other kinds act directly in onReceive.
 */
package app.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.leanback.widget.i2_2;

import capabilities.NetworkState;
import sink.ReceiverState;

import com.dravario.DravaRioService;
import com.selvaro.MainActivity;

import java.util.List;

import org.chromium.base.TraceEvent;
import org.chromium.net.ProxyChangeListener;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; any value other than 0 to 6 falls to the default branch,
     * which casts target to RouteProviderManager.
     */
    public final int kind;
    public final Object target;

    public ActionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 6, the branch that passes proxy-change broadcasts to this listener.
     */
    public ActionReceiver(ProxyChangeListener listener) {
        this.kind = 6;
        this.target = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((StateNotifier) this.target).executor.execute(new SwitchRunnable(2, this, context));
                return;
            case 1:
                ((androidx.appcompat.app.b0_2) this.target).g();
                return;
            case 2:
                // Only screen-off broadcasts dismiss the dialog; every other action is ignored.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((androidx.mediarouter.app.e_2) this.target).dismiss();
                    return;
                }
                return;
            case 3:
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                    String stringExtra = intent.getStringExtra("reason");
                    Log.d("HomeKeyWatcher", "ACTION_CLOSE_SYSTEM_DIALOGS reason=" + stringExtra);
                    // Home and recent-apps presses finish the whole task stack, unless the casting
                    // service exists and reports an active session. A null activity reference
                    // skips both paths.
                    if ("homekey".equals(stringExtra) || "recentapps".equals(stringExtra)) {
                        Activity mainActivity = (MainActivity) ((i2_2) this.target).j;
                        if (mainActivity != null) {
                            DravaRioService instance = DravaRioService.getInstance();
                            if (instance != null && instance.hasActiveCastingSession()) {
                                MainActivity.logger.debug("onHomePressed: ignore finishAffinity because casting is active");
                            } else {
                                MainActivity.logger.debug("onHomePressed: finishAffinity");
                                mainActivity.finishAffinity();
                            }
                        }
                    }
                }
                return;
            case 4:
                ((com.google.android.gms.internal.cast.p0_2) this.target).b();
                return;
            case 5:
                ReceiverState receiverState = (ReceiverState) this.target;
                // The sticky broadcast that is replayed when the receiver is registered is
                // skipped, so the state only changes for broadcasts that arrive after
                // registration.
                if (!isInitialStickyBroadcast()) {
                    List list = receiverState.deviceList();
                    // The new network state is built from the intent and from the receiver state's
                    // attributes, routed device and current device list, and is then stored back
                    // into that same state.
                    NetworkState networkStateFromContext = NetworkState.fromIntent(context, intent, receiverState.attributes, receiverState.routedDevice, list);
                    receiverState.update(networkStateFromContext);
                    return;
                }
                return;
            case 6:
                // Try-with-resources closes the trace scope even if the proxy update throws.
                try (TraceEvent scoped = TraceEvent.b("ProxyBroadcastReceiver#onReceive")) {
                    if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {
                        ((ProxyChangeListener) this.target).updateProxyConfigFromConnectivityManager(intent);
                    }
                }
                return;
            default:
                ((RouteProviderManager) this.target).updateRouteProviders();
                return;
        }
    }
}
