/*
 * Adapts a HifiPcmPacket into a LongUnaryOperator, the shape taken by AtomicLong.updateAndGet.
 * Kind 0 calls updateWithPacket with the current value as operand, and any other kind calls
 * accumulateWithPacket.
 */
package com.velbevan.client;

import java.util.function.LongUnaryOperator;

public final class HifiPcmLongOperator implements LongUnaryOperator {
    public final int kind;
    public final WebRTCManager.HifiPcmPacket packet;

    public HifiPcmLongOperator(WebRTCManager.HifiPcmPacket packet, int kind) {
        this.kind = kind;
        this.packet = packet;
    }

    @Override
    public final long applyAsLong(long operand) {
        switch (kind) {
            case 0:
                return WebRTCManager.updateWithPacket(packet, operand);
            default:
                return WebRTCManager.accumulateWithPacket(packet, operand);
        }
    }
}
