/*
 * Callbacks a track player uses to report progress, each given the player's current track.
 * dispatchState maps codes 0 to 4 to stream error, play, pause, stop and prepare sync. The two
 * buffering callbacks do nothing by default, so implementers may skip them.
 */
package player;

import app.metadata.MediaInfo2;

public interface TrackListener
{
	public abstract void onTrackPrepareComplete(MediaInfo2 track);

	public abstract void onTrackPrepareSync(MediaInfo2 track);

	public abstract void onTrackPlay(MediaInfo2 track);

	public abstract void onTrackPause(MediaInfo2 track);

	public abstract void onTrackStop(MediaInfo2 track);

	public abstract void onTrackStreamError(MediaInfo2 track);

	public default void onTrackBuffering(MediaInfo2 track)
	{
	}

	public default void onTrackBufferingEnd(MediaInfo2 track)
	{
	}
}
