/*
 * Static helpers that each forward exactly one call to an Android media routing builder or to a
 * RouteSessionCallback, so each method's effect is that of the wrapped call. Route builders gain
 * extras and feature strings. Discovery preference builders are created with or without an
 * active-scan flag. Routing session builders have their selectable, deselectable, transferable and
 * selected route lists cleared or extended. The two dispatch methods hand session creation and
 * release events to the callback unchanged, and no state is kept between calls.
 */
package app.mediaroute;

import android.media.MediaRoute2Info;
import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class MediaRouteHelper {

    // Intentionally does nothing.
    public static void noOp() {
    }

    public static MediaRoute2Info.Builder createMediaRouteBuilder(String id, String name) {
        return new MediaRoute2Info.Builder(id, name);
    }

    /**
     * The one-argument form passes false as the active-scan flag, so it matches calling the
     * two-argument form with false.
     */
    public static RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(ArrayList<String> recentRoutes) {
        return new RouteDiscoveryPreference.Builder(recentRoutes, false);
    }

    public static RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(ArrayList<String> recentRoutes, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(recentRoutes, activeScan);
    }

    public static void setRouteExtras(MediaRoute2Info.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * Each feature method adds one fixed feature string to the builder, and several may be called
     * on the same builder.
     */
    public static void addEmptyFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.EMPTY");
    }

    public static void addRemoteVideoPlaybackFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_VIDEO_PLAYBACK");
    }

    public static void addRemoteGroupPlaybackFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_GROUP_PLAYBACK");
    }

    /**
     * Call a clear method before the matching add method when the builder's list should be
     * replaced rather than extended.
     */
    public static void clearSelectableRouteList(RoutingSessionInfo.Builder builder) {
        builder.clearSelectableRoutes();
    }

    public static void clearDeselectableRouteList(RoutingSessionInfo.Builder builder) {
        builder.clearDeselectableRoutes();
    }

    public static void clearTransferableRouteList(RoutingSessionInfo.Builder builder) {
        builder.clearTransferableRoutes();
    }

    public static void addSelectableRoute(RoutingSessionInfo.Builder builder, String id) {
        builder.addSelectableRoute(id);
    }

    public static void addTransferableRoute(RoutingSessionInfo.Builder builder, String id) {
        builder.addTransferableRoute(id);
    }

    public static void addDeselectableRoute(RoutingSessionInfo.Builder builder, String id) {
        builder.addDeselectableRoute(id);
    }

    public static void clearSelectedRouteList(RoutingSessionInfo.Builder builder) {
        builder.clearSelectedRoutes();
    }

    /**
     * The request id and session info are passed to the callback as given, with no checks here.
     */
    public static void dispatchSessionCreated(RouteSessionCallback routeSessionCallback, long requestId, RoutingSessionInfo sessionInfo) {
        routeSessionCallback.notifySessionCreated(requestId, sessionInfo);
    }

    public static void dispatchSessionReleased(RouteSessionCallback routeSessionCallback, String sessionId) {
        routeSessionCallback.notifySessionReleased(sessionId);
    }

}
