// Stand-in for androidx.media3.common.Player under the name common.TimelineHolder: getFrameSize = getVideoSize.
package common;

public interface TimelineHolder {
    FrameSize getFrameSize();

    VideoSize getVideoSize();
}
