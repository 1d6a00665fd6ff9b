/*
 * Sets up the home screen that shows the device name, IP address and network status, and starts
 * the receiving side of the app. onCreate reads this device's IPv4 address into the shared
 * RenderApplication trackInfo, where path holds the package name, artist holds the IP and title
 * holds the display name. When an address is found it starts the renderer and casting services. It
 * also registers broadcast receivers, starts mDNS discovery for Snapcast servers and binds
 * SnapclientService. onStart and onStop pair the USB storage watcher, onResume picks a new
 * background, and onDestroy undoes the setup but leaves the engines running while a casting
 * session is active.
 */
package com.selvaro;

import app.media.ActionReceiver;
import app.media.CompatApi;
import app.media.NsdHelper;

import app.media.extractor.DispatchingCallback;

import airplay.AirPlayReceiver;
import airplay.MediaRenderProxy;
import airplay.MirrorSession;
import airplay.MirrorSessionStore;

import app.audio.Logger2;
import app.audio.NetworkStats;
import app.audio.PlaybackSession;

import logs.LoggerFactory;

import app.metadata.MediaComponentFactory;

import app.player.DelegatingTarget;


import app.ui.AgreementDialog;
import app.ui.BaseActivity;
import app.ui.MainActivityTask;
import app.ui.MainClickListener;
import app.ui.MainInsetsListener;
import app.ui.MainServiceConnection;
import app.ui.PaddingInsetsListener;
import app.ui.StorageStateListener;
import app.ui.TrackInfo;

import nsd.NsdDiscoveryListener;
import nsd.NsdResolveListener;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.w0_2;
import androidx.leanback.widget.i2_2;

import com.dravario.DravaRioService;
import com.velbevan.client.NodeCommand;
import com.brirovio.dlnadmr.service.MediaRendererService;
import com.synovia.reciever.SynoViaRecieverService;
import com.selvaro.ScreenCast.ScreenCastService;
import com.selvaro.localplayer.OkLongPressHelper;
import com.selvaro.localplayer.storage.UsbStorageWatcher;
import com.selvaro.settings.SettingsExampleActivity;

import volume.VolumeDialogFragment;

import de.badaix.snapcast.SnapclientService;
import de.badaix.snapcast.SnapserverService;

import compat.ReceiverCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import helper.ActivityHelper;

import connection.ConnectionListener;

import net.basicgo.unicast.R;

import snap.ApplyResult;
import control.ControlClient;
import control.ControlConnection;

import viewcompat.HandlerHolder;
import viewcompat.ServiceRunnable;

import format.FormatUtil;

import text.StringUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, ApplyResult, ConnectionListener {
    /**
     * Static logger for the class; onCreate sets its tag to MainActivity before the first debug
     * line is written.
     */
    public static final Logger2 logger = LoggerFactory.getLogger();
    public static kb.b_2 sharedState;
    public String baseUrl = "https://www.castvendor.example/p/unicast/";
    public ImageView networkStatusIcon;
    public TextView networkStatusText;
    public TextView devInfoText;
    public View rootLayout, deviceInfoView, loadingPanel;
    public ImageView snapwebQrImage;
    public ImageView aboutImage;
    /**
     * onCreate and onResume pick one entry with random.nextInt(9), so the index is always 0 to 8
     * and each of the nine drawables can appear.
     */
    public static final int[] backgroundImages = {
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9
    };
    public final Random random = new Random();
    /**
     * Created in onCreate; its fields e, m and f are cast to the context, ActionReceiver and
     * IntentFilter used for registering, and onDestroy reads e and m again to unregister the same
     * receiver.
     */
    public i2_2 receiverHolder;
    public UsbStorageWatcher usbWatcher;
    public MediaRenderProxy renderProxy;
    public RenderApplication renderApplication;
    /**
     * Built fresh in each onCreate with this activity, so its receiver field starts null and the
     * AirPlayReceiver is registered once per activity instance and released in onDestroy.
     */
    public MirrorSessionStore receiverManager;
    /**
     * Stays true for the life of this instance once set, so onStart posts MainActivityTask only on
     * the first start and not after each return from the background.
     */
    public boolean started;
    public OkLongPressHelper longPressHelper;
    public SnapclientService snapclientService;
    public VolumeDialogFragment volumeDialog;
    /**
     * Passed to bindService at the end of onCreate and to unbindService in onDestroy. Within this
     * class snapclientBound is only read, by stopPlayer and onDestroy, or reset to false after
     * unbinding.
     */
    public final MainServiceConnection snapclientConnection = new MainServiceConnection(this);
    public boolean snapclientBound = false;
    public state.ActivityHelper volumeGrid = null;
    /**
     * Cleared to null by stopSnapclientConnection whether or not a live socket was found.
     */
    public ControlClient controlClient = null;
    /**
     * An empty host makes startSnapclient return without starting anything. Only the stream port
     * is sent to the service; the control port is not used by this class.
     */
    public String snapserverHost = "";
    public int snapserverStreamPort = 1704;
    public int snapserverControlPort = 1705;

    @Override
    public final boolean enableDesignDensityNormalize() {
        return false;
    }



    public final void startSnapclient() {
        if (TextUtils.isEmpty(snapserverHost)) {
            return;
        }
        Intent intent = new Intent(this, SnapclientService.class);
        intent.setFlags(603979776);
        intent.putExtra("EXTRA_HOST", snapserverHost);
        intent.putExtra("EXTRA_PORT", snapserverStreamPort);
        intent.setAction("ACTION_START");
        startService(intent);
    }

    /**
     * Disconnects the control client only when its connection holds a socket that reports
     * connected, then drops the client in every case. This avoids calling disconnect on a client
     * that never connected.
     */
    public final void stopSnapclientConnection(){
        if(controlClient!=null) {
            ControlConnection channel = controlClient.connection;
            boolean connected = false;
            if (channel != null) {
                Socket socket = (Socket) channel.socket;
                // A null socket counts as not connected, so disconnect is skipped for a connection
                // that has no socket yet.
                if (socket == null ? false : socket.isConnected()) {
                    connected = true;
                }
            }
            if (connected)
                controlClient.disconnect();
        }
        controlClient = null;
    }

    /**
     * Does nothing unless the service is bound. When it is, it calls the service's c(), takes it
     * out of the foreground with its notification removed, and cancels notification id 123 through
     * the service's NotificationManager.
     */
    public final void stopPlayer() {
        if (snapclientBound) {
            SnapclientService service = snapclientService;
            Log.d("ClientService", "stopPlayer");
            Log.d("ClientService", "stopService");
            service.c();
            service.stopForeground(true);
            ((NotificationManager) service.getSystemService("notification")).cancel(123);
        }
    }

    @Override
    public final void applyKeepScreenOn() {
    }



    /**
     * Until the has_agreed flag is stored in app_prefs, every key goes straight to the default
     * handling so the agreement dialog can take input. After that the long-press helper sees each
     * event first and can consume it.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        SharedPreferences globalPrefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean hasAgreed = globalPrefs.getBoolean("has_agreed", false);

        if (!hasAgreed) {
            return super.dispatchKeyEvent(event);
        }

        if (longPressHelper != null && longPressHelper.handleKeyEvent(event)) {
            return true;
        }

        // Back finishes the activity only on ACTION_UP. Both the down and the up events still fall
        // through to super.dispatchKeyEvent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                finish();
            }
        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS || event.getKeyCode() == KeyEvent.KEYCODE_MENU)
                && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent(getApplicationContext(),
                    SettingsExampleActivity.class);
            startActivity(intent);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }



    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Picks the page address by system language: Chinese gets the first page and every other
        // language gets the _en page. The chosen address is turned into the bitmap shown in
        // aboutImage further down.
        String systemLanguage = Locale.getDefault().getLanguage();
        if (Locale.CHINESE.getLanguage().equals(systemLanguage)) {
            this.baseUrl = "https://www.castvendor.example/p/unicast/";
        } else {
            this.baseUrl = "https://www.castvendor.example/p/unicast_en/";
        }

        SharedPreferences globalPrefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        boolean hasAgreed = globalPrefs.getBoolean("has_agreed", false);
        // The dialog is shown on each create until agreement is stored. Its listener is a
        // DelegatingTarget wrapping this activity.
        if (!hasAgreed) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.listener = new DelegatingTarget(this);
            dialog.show(getSupportFragmentManager(), "AgreementDialog");
        }
        ImageView settingsIcon = findViewById(R.id.settings_icon);
        settingsIcon.setOnClickListener(new androidx.appcompat.app.c_2(5, this));

        // The holder is tied back to this activity through j, and its e, f and m fields supply the
        // context, filter and receiver that are registered below.
        i2_2 receiverHolder = new i2_2(this);
        this.receiverHolder = receiverHolder;
        receiverHolder.j = this;
        IntentFilter receiverFilter = (IntentFilter) receiverHolder.f;
        ActionReceiver actionReceiver = (ActionReceiver) receiverHolder.m;
        Context receiverContext = (MainActivity) receiverHolder.e;
        // flag 4 is RECEIVER_NOT_EXPORTED, flag 2 is RECEIVER_EXPORTED
        if (Build.VERSION.SDK_INT >= 26) {
            int exportedFlag = 4 & 2;
            if (exportedFlag == 0 && (4 & 4) == 0) {
                throw new IllegalArgumentException("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            }
            if (exportedFlag != 0 && (4 & 4) != 0) {
                throw new IllegalArgumentException("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                w0_2.g(receiverContext, actionReceiver, receiverFilter, 4);
            } else if (sdkInt >= 26) {
                w0_2.f(receiverContext, actionReceiver, receiverFilter, 4);
            } else if ((4 & 4) != 0) {
                receiverContext.registerReceiver(actionReceiver, receiverFilter, ReceiverCompat.getReceiverPermission(receiverContext), null);
            } else {
                receiverContext.registerReceiver(actionReceiver, receiverFilter, null, null);
            }
        } else {
            receiverContext.registerReceiver(actionReceiver, receiverFilter);
        }

        // Wraps the decor view so long presses can be caught before normal key dispatch. It is
        // consulted first in dispatchKeyEvent and released in onDestroy.
        longPressHelper = new OkLongPressHelper(getWindow().getDecorView(), new DispatchingCallback(5, this));

        logger.tag = "MainActivity";
        logger.debug("onCreate");

        rootLayout = findViewById(R.id.root_layout);
        deviceInfoView = findViewById(R.id.device_info);
        loadingPanel = findViewById(R.id.loading_panel);
        snapwebQrImage = findViewById(R.id.snapweb_qr);
        TextView snapStatusTv = findViewById(R.id.tv_speed);
        snapStatusTv.setText(R.string.settings_multiroom_audio_client_receiving);

// 动态应用窗口边衬距
        final View topToolbar = findViewById(R.id.top_toolbar);
        // The toolbar's current padding is captured before any insets arrive and handed to the
        // listener as its base values. requestApplyInsets then asks for an insets pass so the
        // listener runs right away instead of waiting for the next layout change.
        if (topToolbar != null) {
            int paddingStart = topToolbar.getPaddingLeft();
            int paddingTop = topToolbar.getPaddingTop();
            int paddingEnd = topToolbar.getPaddingRight();
            int paddingBottom = topToolbar.getPaddingBottom();
            PaddingInsetsListener toolbarInsetsListener = new PaddingInsetsListener(paddingStart, paddingTop, paddingEnd, paddingBottom);
            WeakHashMap views = ServiceRunnable.views;
            HandlerHolder.setOnApplyWindowInsetsListener(topToolbar, toolbarInsetsListener);
            topToolbar.requestApplyInsets();
        }

        ImageView settingsIconNew = findViewById(R.id.settings_icon);
        if (settingsIconNew != null) {
            settingsIconNew.setOnClickListener(new MainClickListener(this, 0));
        }

// 动态应用底部垫片
        final View deviceInfoContainer = deviceInfoView = findViewById(R.id.device_info);
        int diStart = deviceInfoContainer.getPaddingLeft();
        int diTop = deviceInfoContainer.getPaddingTop();
        int diEnd = deviceInfoContainer.getPaddingRight();
        int diBottom = deviceInfoContainer.getPaddingBottom();

        int bottomMarginVal = 0;
        ViewGroup.LayoutParams lp = deviceInfoContainer.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            bottomMarginVal = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }

        MainInsetsListener deviceInfoInsetsListener = new MainInsetsListener(this, diStart, diTop, diEnd, diBottom, bottomMarginVal);
        WeakHashMap views = ServiceRunnable.views;
        HandlerHolder.setOnApplyWindowInsetsListener(deviceInfoContainer, deviceInfoInsetsListener);
        loadingPanel = findViewById(R.id.loading_panel);
        snapwebQrImage = findViewById(R.id.snapweb_qr);
        TextView snapclientTv = findViewById(R.id.tv_speed);
        snapclientTv.setText(R.string.settings_multiroom_audio_client_receiving);
        this.devInfoText = findViewById(R.id.tv_dev_info);
        this.networkStatusIcon = findViewById(R.id.network_status_icon);
        this.networkStatusText = findViewById(R.id.network_status_text);
        // The bitmap computed from baseUrl is placed in the about image, and tapping that image
        // goes to MainClickListener with mode 1.
        Bitmap aboutQr = android.support.v4.media.a_2.g(this.baseUrl);
        this.aboutImage = findViewById(R.id.screengo_img_about);
        this.aboutImage.setImageBitmap(aboutQr);
        this.aboutImage.setOnClickListener(new MainClickListener(this, 1));

        this.renderApplication = RenderApplication.getInstance();
        this.renderProxy = MediaRenderProxy.getInstance();
        this.receiverManager = new MirrorSessionStore(this);
        String modelP = Build.MODEL;
        Logger2 sessionLogger = PlaybackSession.logger;
        String macAddress = NetworkStats.getMacAddress().replace(":", "").replace(".", "");
        (12 == macAddress.length() ? macAddress : "123456789abc").concat("-^@^");
        RenderApplication renderApp = this.renderApplication;
        String packageName = this.getPackageName();
        // The package name is stored in the shared trackInfo.path before any services start, so
        // the shared trackInfo already carries it when the services below are launched.
        renderApp.trackInfo.path = packageName;
        NetworkStats.getMacAddress();
        TrackInfo trackInfo = renderApp.trackInfo;
        String hostAddress = null;

        // eth0 wins at once; otherwise wlan0 addresses go first, then the rest
        try {
            ArrayList ips = new ArrayList();

            // Only interfaces that are up, not loopback and not virtual are scanned, and only
            // their IPv4 addresses count. The break on eth0 leaves the address loop, and the check
            // below then leaves the interface loop. Each wlan0 address is inserted at index 0, so
            // if usb0 is scanned first and wlan0 second the list becomes [wlan0 address, usb0
            // address], and the wlan0 address is chosen.
            for (Iterator ifaceIterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); ifaceIterator.hasNext(); ) {
                NetworkInterface iface = (NetworkInterface) ifaceIterator.next();
                if (iface.isUp() && !iface.isLoopback() && !iface.isVirtual()) {
                    Iterator addressIterator = Collections.list(iface.getInetAddresses()).iterator();

                    while (addressIterator.hasNext()) {
                        InetAddress ip = (InetAddress) addressIterator.next();
                        if (ip instanceof Inet4Address) {
                            if (iface.getName().equalsIgnoreCase("eth0")) {
                                hostAddress = ip.getHostAddress();
                                break;
                            }

                            if (iface.getName().equalsIgnoreCase("wlan0")) {
                                if (Build.VERSION.SDK_INT >= 35) {
                                    ips.add(0, ip);
                                } else {
                                    ips.add(0, ip);
                                }
                            } else {
                                ips.add(ip);
                            }
                        }
                    }

                    if (hostAddress != null) {
                        break;
                    }
                }
            }

            if (hostAddress == null && !ips.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 35) {
                    hostAddress = ((InetAddress) ips.get(0)).getHostAddress();
                } else {
                    hostAddress = ((InetAddress) ips.get(0)).getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        trackInfo.artist = hostAddress;
        if (renderApp.trackInfo.artist != null) {
            RenderApplication.logger.info(androidx.media3.session.g_2.s("eventID = ", modelP, " ,ip ").append(renderApp.trackInfo.artist).toString());
            int dotIndex = renderApp.trackInfo.artist.lastIndexOf(46);
            String suffix = -1 != dotIndex ? renderApp.trackInfo.artist.substring(dotIndex) : "-";
            renderApp.trackInfo.title = StringUtils.newBuilder(modelP).append(suffix).toString();
        } else {
            // Without an IP address the title is built from the model and the text ".-", so the
            // screen still shows a name.
            renderApp.trackInfo.title = FormatUtil.concat(modelP, ".-");
        }
        SharedPreferences localConfig = this.getSharedPreferences("LocalConfigSharePreference" + this.getPackageName(), 0);
        localConfig.getString("dev_name", "UniCast");
        TrackInfo devInfo = this.renderApplication.trackInfo;
        Context context = RenderApplication.getInstance();
        PackageManager packageManager = context.getPackageManager();

        try {
            String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Context appContext = RenderApplication.getInstance();
        PackageManager appPackageManager = appContext.getPackageManager();

        try {
            PackageInfo packageInfo = appPackageManager.getPackageInfo(appContext.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.getLongVersionCode();
            } else {
                int versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The device name shown on screen and the network icon and text both depend on whether the
        // scan above stored an IPv4 address in trackInfo.artist.
        this.devInfoText.setText(devInfo.title);
        if (this.renderApplication.trackInfo.artist != null) {
            this.networkStatusIcon.setImageResource(R.drawable.network_connect);
            this.networkStatusText.setText(R.string.dialog_wlan_msg);
        } else {
            this.networkStatusIcon.setImageResource(R.drawable.network_fail_connect);
            this.networkStatusText.setText(R.string.dialog_wlan_fail);
        }

        // Logs the values returned by p_2.i for the autoBoot and forceFullScreen keys.
        logger.debug("updateDevInfo:" + androidx.media3.session.legacy.p_2.i(RenderApplication.getInstance(), "autoBoot") + " "
                + androidx.media3.session.legacy.p_2.i(RenderApplication.getInstance(), "forceFullScreen"));

        MirrorSessionStore receiverManager = this.receiverManager;
        String tertiaryAction = MirrorSessionStore.TERTIARY_ACTION;
        String secondaryAction = MirrorSessionStore.SECONDARY_ACTION;
        String primaryAction = MirrorSessionStore.PRIMARY_ACTION;
        BaseActivity managerActivity = receiverManager.activity;
        // One AirPlayReceiver instance is registered three times on the store's activity, once for
        // each action. API 26 and up use CompatApi, with the first registration going through
        // registerReceiverCompat. The receiver gets this activity as mainActivity. Because the
        // store is new in each onCreate, this check always passes here.
        if (receiverManager.receiver == null) {
            AirPlayReceiver airPlayReceiver = new AirPlayReceiver();
            receiverManager.receiver = airPlayReceiver;
            airPlayReceiver.mainActivity = this;
            if (Build.VERSION.SDK_INT >= 26) {
                CompatApi.registerReceiverCompat(managerActivity, airPlayReceiver, new IntentFilter(primaryAction));
                CompatApi.registerReceiver(managerActivity, receiverManager.receiver, new IntentFilter(secondaryAction));
                CompatApi.registerReceiver(managerActivity, receiverManager.receiver, new IntentFilter(tertiaryAction));
            } else {
                managerActivity.registerReceiver(airPlayReceiver, new IntentFilter(primaryAction));
                managerActivity.registerReceiver(receiverManager.receiver, new IntentFilter(secondaryAction));
                managerActivity.registerReceiver(receiverManager.receiver, new IntentFilter(tertiaryAction));
            }
        }

        // Clears any MirrorSession singleton left from an earlier run, under the class lock,
        // before the engines are restarted below.
        MirrorSession currentSession = MirrorSession.instance;
        synchronized (MirrorSession.class) {
            MirrorSession.instance = null;
        }
        // Services start only when an IPv4 address was found. The renderer service goes first
        // through the MediaComponentFactory context. Then DravaRioService, ScreenCastService,
        // SynoViaRecieverService and NodeCommand start through the proxy context, and NodeCommand
        // also receives the package name and trackInfo.album as extras. API 26 and up use
        // CompatApi.startForegroundCompat, and older versions use startService.
        if (this.renderApplication.trackInfo.artist != null) {
            MediaComponentFactory vr = MediaComponentFactory.getInstance(this.renderProxy.context);
            Intent intent = new Intent();
            intent.setClass(vr.context, MediaRendererService.class);
            intent.setAction("com.brirovio.dlnadmr.restart.engine");
            if (Build.VERSION.SDK_INT >= 26) {
                CompatApi.startForegroundCompat(vr.context, intent);
            } else {
                vr.context.startService(intent);
            }

            Intent intent_dravario;
            Intent intent_uscreen;
            Intent intent_node;
            Intent intent_snapserver;
            if (Build.VERSION.SDK_INT >= 26) {
                intent_dravario = new Intent();
                intent_dravario.setClass(this.renderProxy.context, DravaRioService.class);
                intent_dravario.setAction("net.basicgo.restart.dravario");
                CompatApi.startForegroundCompat(this.renderProxy.context, intent_dravario);


                intent_dravario = new Intent();
                intent_dravario.setClass(this.renderProxy.context, ScreenCastService.class);
                intent_dravario.setAction("net.basicgo.restart.engine");
                CompatApi.startForegroundCompat(this.renderProxy.context, intent_dravario);

                intent_uscreen = new Intent();
                intent_uscreen.setClass(this.renderProxy.context, SynoViaRecieverService.class);
                intent_uscreen.setAction("net.basicgo.restart.uniscreenengine");
                CompatApi.startForegroundCompat(this.renderProxy.context, intent_uscreen);

                intent_node = new Intent();
                intent_node.setClass(this.renderProxy.context, NodeCommand.class);
                intent_node.setAction("net.basicgo.restart.nodeengine");
                intent_node.putExtra("name", this.renderProxy.context.getPackageName());
                intent_node.putExtra("id", RenderApplication.getInstance().trackInfo.album);
                CompatApi.startForegroundCompat(this.renderProxy.context, intent_node);

                Context ctx = this.renderProxy.context;
                SharedPreferences pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance());
                boolean s = pref.getBoolean("prefs_multiroomaudioctrl", false);

                // SnapserverService starts only when prefs_multiroomaudioctrl is true in the
                // default preferences; it is off by default.
                if (s) {
                    intent_snapserver = new Intent(ctx, SnapserverService.class);
                    intent_snapserver.setFlags(603979776);
                    intent_snapserver.setAction("ACTION_START");
                    CompatApi.startForegroundCompat(ctx, intent_snapserver);
                }
            } else {
                intent_dravario = new Intent();
                intent_dravario.setClass(this.renderProxy.context, DravaRioService.class);
                intent_dravario.setAction("net.basicgo.restart.dravario");
                this.renderProxy.context.startService(intent_dravario);

                intent_dravario = new Intent();
                intent_dravario.setClass(this.renderProxy.context, ScreenCastService.class);
                intent_dravario.setAction("net.basicgo.restart.engine");
                this.renderProxy.context.startService(intent_dravario);

                intent_uscreen = new Intent();
                intent_uscreen.setClass(this.renderProxy.context, SynoViaRecieverService.class);
                intent_uscreen.setAction("net.basicgo.restart.uniscreenengine");
                this.renderProxy.context.startService(intent_uscreen);

                intent_node = new Intent();
                intent_node.setClass(this.renderProxy.context, NodeCommand.class);
                intent_node.setAction("net.basicgo.restart.nodeengine");
                intent_node.putExtra("name", this.renderProxy.context.getPackageName());
                intent_node.putExtra("id", RenderApplication.getInstance().trackInfo.album);
                this.renderProxy.context.startService(intent_node);


                Context ctx = this.renderProxy.context;
                SharedPreferences pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance());
                boolean s = pref.getBoolean("prefs_multiroomaudioctrl", false);

                // Same preference check as on the newer API path: without prefs_multiroomaudioctrl
                // set, no Snapcast server is started on older devices either.
                if (s) {
                    intent_snapserver = new Intent(ctx, SnapserverService.class);
                    intent_snapserver.setFlags(603979776);
                    intent_snapserver.setAction("ACTION_START");
                    ctx.startService(intent_snapserver);
                }

            }
        }

        Context context_network = MediaComponentFactory.getFallbackInstance(this).context;
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context_network);
        // The stored host is read from the default preferences of the fallback factory context and
        // is only written to the log here.
        String host = preference.getString("host", "");
        logger.debug("auto start 1" + host);

        // Any discovery still running on the shared helper is stopped before it is set up again,
        // so a repeated onCreate does not leave two discoveries. The helper reports back to this
        // activity through registerTask.
        NsdHelper snapcast = NsdHelper.getInstance(this);
        snapcast.stopDiscovery();
        snapcast.registerTask = this;
        snapcast.host = "Snapcast";
        WifiManager wifi = (WifiManager) ((ContextWrapper) snapcast.context).getSystemService("wifi");
        if (wifi != null) {
            // The multicast lock is reference counted and acquired once per onCreate. Each acquire
            // needs its own release before the lock is actually freed.
            WifiManager.MulticastLock multicastLock = wifi.createMulticastLock("multicastLock");
            snapcast.multicastLock = multicastLock;
            multicastLock.setReferenceCounted(true);
            ((WifiManager.MulticastLock) snapcast.multicastLock).acquire();
        }

        // The resolve and discovery listeners are attached to the helper before discoverServices,
        // so callbacks that arrive at once already find them. Protocol 1 is
        // NsdManager.PROTOCOL_DNS_SD.
        snapcast.provider = new NsdResolveListener(snapcast);
        snapcast.discoveryListener = new NsdDiscoveryListener(snapcast);
        NsdManager nsdManager = (NsdManager) ((ContextWrapper) snapcast.context).getSystemService("servicediscovery");
        snapcast.nsdManager = nsdManager;
        nsdManager.discoverServices("_snapcast._tcp.", 1, (NsdDiscoveryListener) snapcast.discoveryListener);

        Intent intent = new Intent(this, SnapclientService.class);
        // Flag 1 is BIND_AUTO_CREATE, so binding creates SnapclientService if it is not already
        // running. The connection object handles the result.
        bindService(intent, this.snapclientConnection, 1);

        // The window background gets a random drawable, and the root layout's own background is
        // cleared so the window background shows through.
        if (rootLayout != null) {
            int randomIndex = random.nextInt(backgroundImages.length);

            getWindow().setBackgroundDrawableResource(backgroundImages[randomIndex]);

            rootLayout.setBackground(null);
        }

        // The info panel is made visible and slides in from the bottom. Because onResume follows
        // onCreate, a fresh launch picks a background and plays this animation in both.
        if (deviceInfoView != null) {
            deviceInfoView.setVisibility(View.VISIBLE);

            Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_from_bottom);
            deviceInfoView.startAnimation(slideUpAnimation);
        }
    }


    /**
     * The ActionReceiver is unregistered first. An IllegalArgumentException from a receiver that
     * was never registered is ignored so the rest of the teardown still runs.
     */
    @Override
    public final void onDestroy() {
        logger.debug("onDestroy stack: " + Log.getStackTraceString(new Throwable()));
        i2_2 receiverHolder = this.receiverHolder;
        try {
            ((MainActivity) receiverHolder.e).unregisterReceiver((ActionReceiver) receiverHolder.m);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        if (longPressHelper != null) {
            longPressHelper.release();
        }
        logger.debug("unInitData stack: " + Log.getStackTraceString(new Throwable()));

        // While a casting session is active, the engines and Snapcast client are left running;
        // only the receivers and the binding are released.
        DravaRioService dravaRio = DravaRioService.getInstance();
        // DravaRioService.getInstance() may be null, and that counts as no active session, so the
        // engines are stopped.
        if (dravaRio != null && dravaRio.hasActiveCastingSession()) {
            logger.debug("unInitData: skip stopEngine because casting session is active");
        } else {
            logger.debug("stop stack: " + Log.getStackTraceString(new Throwable()));
            // Stops the renderer, ScreenCast, DravaRio, SynoVia, Snapserver and NodeCommand
            // services. It then drops the Snapcast control client, stops the bound player and
            // stops NSD discovery, in that order.
            MediaRenderProxy renderProxy = this.renderProxy;
            Log.w("MediaRenderProxy", "stopEngine stack: " + Log.getStackTraceString(new Throwable()));
            Context proxyContext = renderProxy.context;
            Context rendererContext = MediaComponentFactory.getInstance(proxyContext).context;
            rendererContext.stopService(new Intent(rendererContext, MediaRendererService.class));
            proxyContext.stopService(new Intent(proxyContext, ScreenCastService.class));
            proxyContext.stopService(new Intent(proxyContext, DravaRioService.class));
            proxyContext.stopService(new Intent(proxyContext, SynoViaRecieverService.class));
            proxyContext.stopService(new Intent(proxyContext, SnapserverService.class));
            proxyContext.stopService(new Intent(proxyContext, NodeCommand.class));
            this.stopSnapclientConnection();
            this.stopPlayer();
            NsdHelper.getInstance(this).stopDiscovery();
        }
        // Unbinding happens whether or not a casting session kept the engines alive, and the flag
        // is cleared so a second unbind is never attempted.
        if (snapclientBound) {
            unbindService(this.snapclientConnection);
            snapclientBound = false;
        }

        MirrorSessionStore receiverManager = this.receiverManager;
        AirPlayReceiver airPlayReceiver = receiverManager.receiver;
        // One unregisterReceiver call removes all three action registrations of the
        // AirPlayReceiver. Clearing the field keeps the store from unregistering it twice.
        if (airPlayReceiver != null) {
            receiverManager.activity.unregisterReceiver(airPlayReceiver);
            receiverManager.receiver = null;
        }
        super.onDestroy();
        logger.debug("onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        logger.debug("onPause");
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Each return to the foreground picks a new random background and replays the slide-up of the
     * device info panel.
     */
    @Override
    public final void onResume() {
        super.onResume();
        logger.debug("onResume");
        if (rootLayout != null) {
            int randomIndex = random.nextInt(backgroundImages.length);
            getWindow().setBackgroundDrawableResource(backgroundImages[randomIndex]);
            rootLayout.setBackground(null);
        }
        if (deviceInfoView != null) {
            deviceInfoView.setVisibility(View.VISIBLE);
            Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_from_bottom);
            deviceInfoView.startAnimation(slideUpAnimation);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new watcher is created and registered on every start and released in onStop, so
        // exactly one is active while the activity is visible.
        this.usbWatcher = new UsbStorageWatcher(this, new StorageStateListener(this));
        this.usbWatcher.register();
        if (!this.started) {
            this.started = true;
            // Posting to the root layout runs MainActivityTask on the UI thread after the current
            // message has been handled, and only for this instance's first start.
            this.rootLayout.post(new MainActivityTask(this, 0));
        }

        logger.debug("onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check covers a stop that comes without a matching start. Clearing the field
        // lets the next onStart create a fresh watcher.
        if (this.usbWatcher != null) {
            this.usbWatcher.unregister();
            this.usbWatcher = null;
        }

        logger.debug("onStop");
    }

}
