/*
 * Bundles five HiveMQ MQTT 3 completion handlers into one BiConsumer of the form (result,
 * throwable), with kind selecting the handler. For kinds 0 to 3, target is a String passed through
 * as the first argument. For any other kind it is the HiveMqttManager itself.
 */
package com.velbevan.client;

import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAck;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck;

import java.util.function.BiConsumer;

public final class HiveMqttCallbackConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public HiveMqttCallbackConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        // The raw BiConsumer leaves the casts unchecked. Cases 0 to 2 expect a subscribe
        // acknowledgement, case 3 a publish and the default a connect acknowledgement, so a
        // mismatched arg0 throws ClassCastException.
        switch (kind) {
            case 0:
                HiveMqttManager.logTopicSubscribe((String) target, (Mqtt3SubAck) arg0, (Throwable) arg1);
                return;
            case 1:
                HiveMqttManager.logSdpSubscribe((String) target, (Mqtt3SubAck) arg0, (Throwable) arg1);
                return;
            case 2:
                HiveMqttManager.logIceSubscribe((String) target, (Mqtt3SubAck) arg0, (Throwable) arg1);
                return;
            case 3:
                HiveMqttManager.logRetainedClear((String) target, (Mqtt3Publish) arg0, (Throwable) arg1);
                return;
            default:
                HiveMqttManager.handleConnectResult((HiveMqttManager) target, (Mqtt3ConnAck) arg0, (Throwable) arg1);
                return;
        }
    }
}
