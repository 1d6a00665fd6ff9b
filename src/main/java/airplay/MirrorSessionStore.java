/*
 * Broadcast action names for mirroring and client control, each also reachable under alias
 * constants holding the same string. It also holds a per-activity receiver slot. The static remove
 * methods broadcast a disconnect for a session id, limited to this app's package.
 */
package airplay;

import android.content.Context;
import android.content.Intent;

import app.ui.BaseActivity;

/**
 * Holds the AirPlayReceiver an activity registers, and the broadcast actions it handles. Each
 * action stands under the names its senders and the receiver use.
 */
public final class MirrorSessionStore {
    public static final String ACTION_PLAY = "net.basicgo.unicast.mirroring.PLAY";
    public static final String ACTION_PAUSE = "net.basicgo.unicast.mirroring.PAUSE";
    public static final String ACTION_STOP = "net.basicgo.unicast.mirroring.STOP";
    public static final String ACTION_SEEK = "net.basicgo.unicast.mirroring.SEEK";
    public static final String ACTION_COVER = "net.basicgo.unicast.mirroring.COVER";
    public static final String ACTION_METADATA = "net.basicgo.unicast.mirroring.METADATA";
    public static final String ACTION_DISCONNECT = "net.basicgo.unicast.mirroring.DISCONNECT";
    public static final String ACTION_START_SNAPCLIENT = "net.basicgo.unicast.snapclient.START";
    public static final String ACTION_STOP_PLAYER = "net.basicgo.unicast.snapclient.STOP";
    public static final String ACTION_SHOW_VOLUME = "net.basicgo.unicast.volume.SHOW";

    /**
     * The aliases hold the very same String values, so comparing against either name matches.
     * stateAction equals the metadata action.
     */
    public static final String FIRST_ACTION = ACTION_PLAY, SECOND_ACTION = ACTION_PAUSE, THIRD_ACTION = ACTION_STOP,
            FOURTH_ACTION = ACTION_SEEK, FIFTH_ACTION = ACTION_COVER, SIXTH_ACTION = ACTION_METADATA,
            SEVENTH_ACTION = ACTION_DISCONNECT, stateAction = ACTION_METADATA;
    public static final String PRIMARY_ACTION = ACTION_START_SNAPCLIENT, clientStartAction = ACTION_START_SNAPCLIENT;
    public static final String SECONDARY_ACTION = ACTION_STOP_PLAYER, clientStopAction = ACTION_STOP_PLAYER;
    public static final String TERTIARY_ACTION = ACTION_SHOW_VOLUME, volumeControlAction = ACTION_SHOW_VOLUME;

    public final BaseActivity activity;
    public final Context context;
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public AirPlayReceiver receiver;

    public MirrorSessionStore(BaseActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Tells the mirroring screen that session sid is gone, so its slot is closed. */
    public static void remove(Context context, String sid) {
        // setPackage confines the broadcast to components of this app's own package.
        Intent intent = new Intent(ACTION_DISCONNECT).setPackage(context.getPackageName());
        // The session id goes under the get_param_ipaddr extra, so receivers must read it from
        // that key.
        intent.putExtra("get_param_ipaddr", sid);
        context.sendBroadcast(intent);
    }

    /**
     * Identical to remove, offered under a second name.
     */
    public static void removeSession(Context context, String sid) {
        remove(context, sid);
    }
}
