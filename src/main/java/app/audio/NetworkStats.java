/*
 * Two static network helpers: getMacAddress reports the hardware address of the first interface
 * that has one, and getRxSpeed estimates the download rate from the device's total received-byte
 * counter. getRxSpeed keeps its previous sample in static fields, so every caller shares one
 * measurement window.
 */
package app.audio;

import android.net.TrafficStats;

import app.dlna.DlnaUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public abstract class NetworkStats {
    public static String getMacAddress() {
        // Returned when no interface reports a hardware address or when enumeration throws
        // SocketException.
        String mac = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] add = networkInterface.getHardwareAddress();
                if (add != null && add.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (byte single : add) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A,
                        // 0xFF give "0A:FF:" before the trailing colon is removed.
                        builder.append(String.format("%02X:", single));
                    }

                    int len = builder.length();
                    if (len > 0) {
                        builder.deleteCharAt(len - 1);
                    }
                    return builder.toString();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return mac;
    }

    static {
        DlnaUtils.getDefaultRenderer();
    }

    public static long lastSampleTime = 0;
    public static long lastRxBytes = 0;
    public static float rxSpeed = 0;

    /**
     * Returns bytes per millisecond since the previous call, for example 500000 bytes over 1000 ms
     * gives 500.0. The first call measures against time 0 and byte count 0. If the clock has not
     * advanced, the previous speed is returned unchanged.
     */
    public static float getRxSpeed() {
        long sampleTime = System.currentTimeMillis();
        long rxBytes = TrafficStats.getTotalRxBytes();
        long diffTime = sampleTime - lastSampleTime;
        long diffRxBytes = rxBytes - lastRxBytes;
        if (diffTime > 0) {
            rxSpeed = 1.0f * diffRxBytes / diffTime;
        }
        lastSampleTime = sampleTime;
        lastRxBytes = rxBytes;

        return rxSpeed;
    }
}
