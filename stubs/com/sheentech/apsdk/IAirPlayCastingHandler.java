// Stand-in for com.sheentech.apsdk.IAirPlayCastingHandler (vendor AirPlay SDK): URL casting callbacks of a type-1 session.
package com.sheentech.apsdk;

public interface IAirPlayCastingHandler {
    void on_video_play(long session, String location, float start_pos);

    void on_video_scrub(long session, float position);

    void on_video_rate(long session, float value);

    void on_video_stop(long session);

    PlaybackInfo get_playback_info(long session);
}
