/*
 * Holds the parsed state of a video tag: codec id, keyframe and decoder-config flags, NALU length
 * size, and two reusable byte buffers.
 */
package app.flv;

import app.media.ByteStreamReader;

import callback.StateCallback;

import task.ResolveRunnable;

import player.PlayerControls;

public final class VideoTag extends PlayerControls {
	public int codecId;
	public boolean hasKeyframe, hasDecoderConfig;
	public int naluLengthSize;
	public final ByteStreamReader prefixBuffer = new ByteStreamReader(StateCallback.PREFIX);
	/**
	 * Four bytes holds the widest length field.
	 */
	public final ByteStreamReader lengthBuffer = new ByteStreamReader(4);
	public VideoTag(ResolveRunnable src) { super(src); }
}
