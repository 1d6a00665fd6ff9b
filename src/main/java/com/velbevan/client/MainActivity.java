/*
 * Shows the remote video of the shared WebRTCManager in a SurfaceViewRenderer, tied to the
 * activity lifecycle. onCreate registers a DeviceUpdateBrocastFactory listener and builds the
 * renderer. onPause detaches and releases the renderer, asks NodeCommand to publish a stop-stream
 * message and closes the peer connection. onResume rebuilds only the renderer, after onPause has
 * cleared it. A stop command through IWebrtcCommandListener closes the connection and finishes the
 * activity.
 */
package com.velbevan.client;

import android.os.Bundle;
import android.util.Log;

import app.ui.BaseActivity;

import net.basicgo.unicast.R;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MainActivity extends BaseActivity implements NodeServerReflection.IWebrtcCommandListener {

    private SurfaceViewRenderer remoteVideoView;
    private WebRTCManager webRTCManager;
    private DeviceUpdateBrocastFactory mBrocastFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webrtc);

        // 注册监听
        mBrocastFactory = new DeviceUpdateBrocastFactory(this);
        mBrocastFactory.register(this);

        // 初始化视图
        initViews();

        // 初始化 WebRTC
        initWebRTC();
    }

    private void initViews() {
        remoteVideoView = findViewById(R.id.remote_video_view);
    }

    private void initWebRTC() {
        try {
        // 获取 WebRTC 管理器单例
        if (webRTCManager == null) {
            webRTCManager = WebRTCManager.getInstance(this);
            Log.d("MainActivity", "获取 WebRTCManager 单例");
        }

        // 初始化远端视频渲染器
        remoteVideoView.init(webRTCManager.getRootEglBase().getEglBaseContext(), null);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        remoteVideoView.setEnableHardwareScaler(true);

        // 将渲染器设置到 WebRTCManager
        if (webRTCManager != null) {
            webRTCManager.setRemoteRenderer(remoteVideoView);
            Log.d("MainActivity", "已设置远端渲染器");
        }
        } catch (Exception e) {
            Log.e("MainActivity", "初始化 WebRTC 渲染器失败", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webRTCManager != null) {
            // 断开远端渲染器引用，但不释放 WebRTCManager 单例
            webRTCManager.setRemoteRenderer(null);
        }

        // 释放 View
        if (remoteVideoView != null) {
            // When onPause has already run, the view is null and this release is skipped.
            try {
                remoteVideoView.release();
            } catch (Exception e) {
                Log.w("MainActivity", "Release remoteVideoView failed", e);
            }
        }

        mBrocastFactory.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The renderer that onPause released is set up again when the user comes back.
        if (remoteVideoView == null) {
            initViews();
            initWebRTC();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时释放远端渲染器
        if (webRTCManager != null) {
            webRTCManager.setRemoteRenderer(null);
        }
        if (remoteVideoView != null) {
            try {
                remoteVideoView.release();
            } catch (Exception e) {
                Log.w("MainActivity", "Release remoteVideoView failed in onPause", e);
            }
            remoteVideoView = null; // 防止重复 release
        }
        // This publish runs on every pause, and onResume recreates only the renderer, not the
        // stream or the peer connection.
        if (NodeCommand.sInstance != null) {
            NodeCommand.sInstance.publishStopStreamMqtt();
        }
        // 关闭 PeerConnection
        if (webRTCManager != null) {
            webRTCManager.closePeerConnection();
        }
    }

    @Override
    public void onStreamStart() {

    }

    @Override
    public void onSteamStop() {
        if(webRTCManager != null) {
            webRTCManager.closePeerConnection();
        }
        // Finishing leads to onDestroy, which handles the remaining renderer cleanup and
        // unregisters the broadcast listener.
        finish();
    }
}
