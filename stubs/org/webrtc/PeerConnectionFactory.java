// Stand-in for org.webrtc.PeerConnectionFactory (native): builds signalling-only PeerConnection stand-ins.
package org.webrtc;

public class PeerConnectionFactory {
    public static class Builder {
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        // Ignores the configuration, including its ICE servers.
        return new PeerConnection(observer);
    }

    public void dispose() {
    }
}
