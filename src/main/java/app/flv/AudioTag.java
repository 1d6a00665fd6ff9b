/*
 * Holds the decoded header fields of an audio tag: codec, channel mode and sample size.
 */
package app.flv;

import player.PlayerControls;

public final class AudioTag extends PlayerControls {
	/**
	 * Four rates, so a rate index from 0 to 3 selects from 5512 to 44100 Hz.
	 */
	public static final int[] SAMPLE_RATES = { 5512, 11025, 22050, 44100 };
	public int codec;
	public boolean stereo, sixteenBit;
	public AudioTag(Object src) { super(src); }
}
