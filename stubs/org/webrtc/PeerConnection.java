// Stand-in for org.webrtc.PeerConnection (native libjingle): keeps the signalling state only. The answer is the
// remote offer with its directions turned to receive-only and DTLS role set active; no ICE, no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState state);
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public final Observer observer;
    public SessionDescription remoteDescription, localDescription;
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        // Succeeds at once, on the calling thread, without parsing.
        sdpObserver.onSetSuccess();
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        // Plain text swap: a=sendrecv becomes a=recvonly, and a=setup:actpass becomes
        // a=setup:active.
        String sdp = remoteDescription.description.replace("a=sendrecv", "a=recvonly").replace("a=sendonly", "a=recvonly")
                .replace("a=setup:actpass", "a=setup:active");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // State stops at CHECKING: no candidates are gathered, so onIceCandidate never fires.
        setState(IceConnectionState.CHECKING);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        return true;
    }

    public void close() {
        setState(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
    }

    private void setState(IceConnectionState next) {
        if (state == next) return;
        state = next;
        observer.onIceConnectionChange(next);
    }
}
