package com.selvaro;

import android.app.Application;
import android.os.Build;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.ui.CronetLibraryLoader2;
import app.ui.TrackInfo;

import org.chromium.net.CronetEngine;

/**
 * The application. trackInfo is the device record: title = device name, artist = IPv4 address,
 * album = device id (also handed to the node service), path = package name. deviceInfo holds the
 * AirPlay display size.
 */
public class RenderApplication extends Application {
    public static final Logger2 logger = new Logger2();
    public static RenderApplication instance;

    public final TrackInfo trackInfo = new TrackInfo();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public CronetEngine cronetEngine;
    public CronetEngine httpEngine;

    public static final class DeviceInfo {
        public int width = 1920;
        public int height = 1080;
    }

    public static RenderApplication getInstance() {
        return instance;
    }

    public static RenderApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        logger.tag = "RenderApplication";
        trackInfo.path = getPackageName();
        trackInfo.title = Build.MODEL;
        trackInfo.album = DlnaUtils.getOrCreateDeviceUuid(this);
        cronetEngine = httpEngine = new CronetEngine.Builder(this).setLibraryLoader(new CronetLibraryLoader2()).build();
    }
}
