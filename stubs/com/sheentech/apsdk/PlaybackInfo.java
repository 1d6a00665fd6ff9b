// Stand-in for com.sheentech.apsdk.PlaybackInfo (vendor AirPlay SDK): the casting status reported to the sender.
package com.sheentech.apsdk;

public class PlaybackInfo {
    public double duration;
    public float position;
    public double rate;
    public int stallCount;
    public boolean readyToPlay;
}
