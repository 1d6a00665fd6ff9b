package app.media;

import java.util.concurrent.ThreadFactory;

/** Creates the thread used to release audio tracks. */
public final class AudioTrackReleaseThreadFactory implements ThreadFactory {

  @Override
  public final Thread newThread(Runnable runnable) {
    // Each call returns a new, unstarted thread, and all of them share this one name.
    return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
  }

}
