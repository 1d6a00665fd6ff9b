/*
 * Binds to native audio functions in the fdkaaceldplayer library, which is loaded when the class
 * is initialised.
 */
package com.selvaro.util;

import java.nio.ByteBuffer;

public class FdkAaceldPlayer {

    static {
        System.loadLibrary("fdkaaceldplayer");
    }

    public FdkAaceldPlayer(int samplerate,int channelnum){
        // Output is fixed at 16 bits, 2 channels, 44100 Hz; only the eld rate and channel count
        // come from the caller.
        audioopen( 16, 2,44100,samplerate,channelnum);
    }

    public native int audiodata(ByteBuffer data, int len, long pts);

    private native void audioopen(int bitspersample, int chanel, int samplefreq,int eldsamplerate,int eldnumchannels);

    public native void audiostop();

    public native void audiosync(long pts);
}
