// Stand-in for com.sheentech.apsdk.IAirPlayHandler (vendor AirPlay SDK): session begin/end callbacks.
package com.sheentech.apsdk;

public interface IAirPlayHandler {
    void on_session_begin(AirPlaySession session);

    void on_session_end(long sessionId);
}
