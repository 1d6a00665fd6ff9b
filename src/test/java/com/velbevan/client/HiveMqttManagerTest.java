/*
 * Checks how HiveMqttManager derives topics, client id and broker address. A node id of n1 gives
 * the topic base node/n1/ and the client id node-n1. With no broker property the address is
 * localhost:1883, and a broker host given without a port keeps 1883.
 */
package com.velbevan.client;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HiveMqttManagerTest {
    @After
    public void tearDown() {
        // Clears the broker property so later tests in the same JVM fall back to the default
        // broker.
        System.clearProperty(HiveMqttManager.BROKER_PROPERTY);
    }

    @Test
    public void topicsAndClientIdComeFromNodeIdAndBrokerFromSetting() {
        HiveMqttManager plain = new HiveMqttManager("n1", null);
        assertEquals("node/n1/", plain.topicBase);
        assertEquals("node-n1", plain.client.getConfig().getClientIdentifier().get().toString());
        assertEquals("localhost:1883", plain.client.getConfig().getServerHost() + ":" + plain.client.getConfig().getServerPort());
        System.setProperty(HiveMqttManager.BROKER_PROPERTY, "127.0.0.1:1999");
        assertEquals(1999, new HiveMqttManager("n1", null).client.getConfig().getServerPort());
        System.setProperty(HiveMqttManager.BROKER_PROPERTY, "broker.lan");
        assertEquals(1883, new HiveMqttManager("n1", null).client.getConfig().getServerPort());
    }
}
