/*
 * Wraps one of four static callbacks as a Runnable; kind picks the method and target is cast to
 * the type that method expects.
 */
package com.velbevan.client;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 runs the WebRTCManager task, and a target of the wrong
        // type throws ClassCastException.
        switch (kind) {
            case 0:
                HiveMqttManager.fireConnected((HiveMqttManager) target);
                return;
            case 1:
                HiveMqttManager.fireDisconnected((HiveMqttManager.MqttCallback) target);
                return;
            case 2:
                LanProbeServer.runServer((LanProbeServer) target);
                return;
            default:
                WebRTCManager.runScheduledTask((WebRTCManager) target);
                return;
        }
    }
}
