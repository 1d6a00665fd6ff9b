package com.synovia.reciever;

import android.util.Log;

/**
 * Static entry that libsynovia calls back by name; it hands each action to the service's listener.
 * Codes: 256 open, 257 close, 258 H.264 sample, 259 display mode.
 */
public class SynoViaRecieverRflection {

    public interface ActionReflectionListener {
        void onActionInvoke(int action, String value, byte[] array);
    }

    private static final String TAG = "SynoViaRecieverRflection";

    private static volatile ActionReflectionListener listener;

    public static void setActionInvokeListener(ActionReflectionListener actionListener) {
        listener = actionListener;
    }

    /**
     * Called by the native engine; actions that arrive before a listener is set are dropped.
     */
    public static void onActionReflection(int action, String value, byte[] array) {
        ActionReflectionListener current = listener;
        if (current == null) {
            Log.w(TAG, "no listener, action " + action + " dropped");
            return;
        }
        current.onActionInvoke(action, value, array);
    }
}
