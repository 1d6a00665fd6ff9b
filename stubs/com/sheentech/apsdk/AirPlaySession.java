// Stand-in for com.sheentech.apsdk.AirPlaySession (vendor AirPlay SDK): one sender session, type 0 mirroring/audio or 1 casting.
package com.sheentech.apsdk;

public class AirPlaySession {
    public interface StopHandler {
        void onSessionStop();
    }

    private final AirPlayServer server;
    private final long sessionId;
    private final int sessionType;
    volatile StopHandler stopHandler;
    volatile IAirPlayMirroringHandler mirrorHandler;
    volatile IAirPlayCastingHandler castHandler;
    private boolean stopped;

    AirPlaySession(AirPlayServer server, long sessionId, int sessionType) {
        this.server = server;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setStopHandler(StopHandler handler) {
        stopHandler = handler;
    }

    public void setMirrorHandler(IAirPlayMirroringHandler handler) {
        mirrorHandler = handler;
    }

    public void setCastHandler(IAirPlayCastingHandler handler) {
        castHandler = handler;
    }

    /** Stops the session's streams once and tells its stop handler. */
    public void stopSession() {
        StopHandler handler;
        synchronized (this) {
            if (stopped) return;
            stopped = true;
            handler = stopHandler;
        }
        if (handler != null) handler.onSessionStop();
    }

    /** Drops the sender: the server ends the session (on_session_end). */
    public void disconnect() {
        server.endSession(this);
    }
}
