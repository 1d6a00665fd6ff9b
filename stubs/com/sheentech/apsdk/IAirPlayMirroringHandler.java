// Stand-in for com.sheentech.apsdk.IAirPlayMirroringHandler (vendor AirPlay SDK): audio and mirroring callbacks of a type-0 session.
package com.sheentech.apsdk;

public interface IAirPlayMirroringHandler {
    void on_audio_control_sync(long pts);

    void on_audio_set_cover(String format, byte[] data);

    void on_audio_set_meta_data(byte[] dmap);

    void on_audio_set_progress(float ratio, long start, long current, long end);

    void on_audio_set_volume(float ratio, float volume);

    void on_audio_stream_data(byte[] data, long pts);

    void on_audio_stream_started(int type);

    void on_audio_stream_stopped();

    void on_video_stream_codec(byte[] avcC);

    void on_video_stream_data(byte[] frame, long pts);

    void on_video_stream_heartbeat();

    void on_video_stream_started();

    void on_video_stream_stopped();
}
