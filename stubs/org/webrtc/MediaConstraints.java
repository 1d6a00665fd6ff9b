// Stand-in for org.webrtc.MediaConstraints (no constraints are applied).
package org.webrtc;

public class MediaConstraints {
}
