/*
 * Feeds three packets through HifiPcmLongOperator, mode 0 keeping the highest sequence and mode 1
 * summing payload lengths. Sequences 5, 3 and 7 leave 7. Byte counts 4 and 6, with the null
 * payload adding nothing, give 10.
 */
package com.velbevan.client;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;

public class WebRTCManagerTest {
    @Test
    public void pcmCountersKeepHighestSequenceAndCountBytes() {
        AtomicLong last = new AtomicLong(), bytes = new AtomicLong();
        for (WebRTCManager.HifiPcmPacket p : new WebRTCManager.HifiPcmPacket[] {
                new WebRTCManager.HifiPcmPacket(5, new byte[4]), new WebRTCManager.HifiPcmPacket(3, new byte[6]),
                new WebRTCManager.HifiPcmPacket(7, null)}) {
            last.updateAndGet(new HifiPcmLongOperator(p, 0));
            bytes.updateAndGet(new HifiPcmLongOperator(p, 1));
        }
        assertEquals(7, last.get());
        assertEquals(10, bytes.get());
    }
}
