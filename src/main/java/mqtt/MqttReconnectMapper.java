/*
 * Adapts two reconnector-view calls to a java.util.function.Function, with the kind fixed at
 * construction choosing which call receives each input.
 */
package mqtt;

import com.hivemq.client.internal.mqtt.MqttClientTransportConfigImpl;
import com.hivemq.client.internal.mqtt.lifecycle.mqtt3.Mqtt3ClientReconnectorView;
import com.hivemq.client.internal.mqtt.message.connect.mqtt3.Mqtt3ConnectView;

import java.util.function.Function;

/** Passes its input to the captured reconnector view: {@code connect} for kind 0, {@code transportConfig} otherwise. */
public final class MqttReconnectMapper implements Function {

    public final int kind;

    public final Mqtt3ClientReconnectorView view;

    public MqttReconnectMapper(Mqtt3ClientReconnectorView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object apply(Object input) {
        // Any kind other than 0 goes to transportConfig, and an input of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return view.connect((Mqtt3ConnectView) input);
            default:
                return view.transportConfig((MqttClientTransportConfigImpl) input);
        }
    }
}
