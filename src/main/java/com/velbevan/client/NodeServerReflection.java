/*
 * Holds the listener interfaces for device updates and WebRTC stream commands, plus a static entry
 * that turns server control messages into broadcasts. onActionReflection handles only the
 * new-version code, equal to the 0x100 base. It puts the version and url extras on an Intent and
 * passes it to DeviceUpdateBrocastFactory.
 */
package com.velbevan.client;

import android.content.Intent;

public class NodeServerReflection {

    public interface IDevUpdateListener {
        void onUpdate(Intent intent);
    }

    public interface IWebrtcCommandListener {
        void onStreamStart();
        void onSteamStop();
    }

    private static String TAG = "NodeServerReflection";

    /**
     * 服务器控制消息基值。
     */
    private static final int NODE_SERVER_CTL_MSG_BASE = 0x100;

    /**
     * 服务器发现新版本的控制消息编号。
     * 收到该编号时，会把版本号与下载地址放入 Intent 并广播出去。
     */
    public static final int NODE_SERVER_NEW_VERSION = NODE_SERVER_CTL_MSG_BASE;

    /**
     * 处理服务器控制消息的反射入口。
     *
     * <p>目前只处理“发现新版本”：
     * <ol>
     *   <li>把版本号与下载地址放入广播 Intent</li>
     *   <li>广播出去</li>
     * </ol>
     *
     * @param cmdId 服务器控制命令编号
     * @param versionNumber 版本号字符串
     * @param fileUrl 下载地址
     */
    public static void onActionReflection(int cmdId, String versionNumber, String fileUrl) {
        switch (cmdId) {
            case NODE_SERVER_NEW_VERSION:
                // The action string comes from DeviceUpdateBrocastFactory, so receivers it
                // registers can match this Intent.
                Intent intent = new Intent(DeviceUpdateBrocastFactory.PARAM_DEV_UPDATE);
                intent.putExtra("version", versionNumber);
                intent.putExtra("url", fileUrl);
                DeviceUpdateBrocastFactory.sendDevUpdateBrocast(intent);
                break;
            // Any other command id is dropped without a log entry or a broadcast.
            default:
                break;
        }
    }
}
