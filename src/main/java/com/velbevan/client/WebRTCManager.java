/*
 * Holds one process-wide peer connection that only answers. An offer replaces any open session,
 * and an SdpObserver chain then sets the remote description, creates the answer, sets it locally
 * and only after that sends it. Local ICE candidates are forwarded as they appear and remote ones
 * are added to the current connection. A logging task re-posts itself every 5 s until
 * closePeerConnection empties the handler.
 */
package com.velbevan.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Receive-only WebRTC session of the stream screen. The offer and remote ICE candidates come from
 * MQTT (NodeCommand), the answer and local candidates go back through the Signaling sink.
 */
public final class WebRTCManager implements PeerConnection.Observer {
    public interface Signaling {
        void sendSdp(String type, String sdp);

        void sendIce(String sdpMid, int sdpMLineIndex, String candidate);
    }

    /** One PCM packet of the HiFi side channel. */
    public static final class HifiPcmPacket {
        public final long sequence;
        public final byte[] data;

        public HifiPcmPacket(long sequence, byte[] data) {
            this.sequence = sequence;
            this.data = data;
        }
    }

    private static final String TAG = "WebRTCManager";
    private static WebRTCManager instance;

    public final Context context;
    public final EglBase rootEglBase = EglBase.create();
    public final PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Signaling signaling;
    public PeerConnection peerConnection;
    public SurfaceViewRenderer remoteRenderer;

    private WebRTCManager(Context context) {
        // Keeps the application context, so the singleton holds no activity or service that asked
        // first.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; only the first caller's context
     * is used.
     */
    public static synchronized WebRTCManager getInstance(Context context) {
        if (instance == null) instance = new WebRTCManager(context);
        return instance;
    }

    public EglBase getRootEglBase() {
        return rootEglBase;
    }

    public void setRemoteRenderer(SurfaceViewRenderer renderer) {
        remoteRenderer = renderer;
    }

    /** Answers a remote offer with a fresh peer connection. */
    public void onRemoteOffer(String sdp) {
        closePeerConnection();
        // The ICE server list is empty, so no STUN or TURN server is configured.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), this);
        PeerConnection pc = peerConnection;
        pc.setRemoteDescription(new Sdp(pc, 0), new SessionDescription(SessionDescription.Type.OFFER, sdp));
        // Posted on this manager's own handler, which closePeerConnection empties, so a new offer
        // or a close ends the previous loop.
        handler.postDelayed(new DispatchRunnable(3, this), 5000);
    }

    public void onRemoteIce(String sdpMid, int sdpMLineIndex, String candidate) {
        // Candidates that arrive before any offer, with no connection yet, are dropped.
        if (peerConnection != null) peerConnection.addIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, candidate));
    }

    public void closePeerConnection() {
        // Removes only what was posted through this handler, here the scheduled logging task.
        handler.removeCallbacksAndMessages(null);
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
    }

    /** Every 5 s while a session is open: logs its state. */
    public static void runScheduledTask(WebRTCManager manager) {
        PeerConnection pc = manager.peerConnection;
        if (pc == null) return;
        Log.d(TAG, "session " + pc.state);
        manager.handler.postDelayed(new DispatchRunnable(3, manager), 5000);
    }

    /** HiFi PCM counters (HifiPcmLongOperator): last sequence seen, and bytes received. */
    public static long updateWithPacket(HifiPcmPacket packet, long lastSequence) {
        // Keeps the highest sequence: last 7 with packet 5 stays 7, with packet 9 becomes 9.
        return Math.max(lastSequence, packet.sequence);
    }

    public static long accumulateWithPacket(HifiPcmPacket packet, long total) {
        // Adds the payload length, 0 for null data: total 100 plus a 20-byte packet gives 120.
        return total + (packet.data == null ? 0 : packet.data.length);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        if (signaling != null) signaling.sendIce(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        Log.d(TAG, "ice state " + state);
    }

    /** SDP steps: 0 remote offer set → answer, 1 answer created → set local, 2 local set → send. */
    private final class Sdp implements SdpObserver {
        final PeerConnection pc;
        final int step;
        SessionDescription answer;

        Sdp(PeerConnection pc, int step) {
            this.pc = pc;
            this.step = step;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Only createAnswer uses a step-1 observer, so this is the answer; the step-2 observer
            // keeps it until setLocalDescription succeeds.
            Sdp next = new Sdp(pc, 2);
            next.answer = sdp;
            pc.setLocalDescription(next, sdp);
        }

        @Override
        public void onSetSuccess() {
            // A step-1 observer only sees create callbacks; a failure at any step is only logged
            // and ends the chain, so no answer is sent.
            if (step == 0) pc.createAnswer(new Sdp(pc, 1), new MediaConstraints());
            else if (step == 2 && signaling != null) signaling.sendSdp(answer.type.canonicalForm(), answer.description);
        }

        @Override
        public void onCreateFailure(String error) {
            Log.w(TAG, "create sdp failed: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            Log.w(TAG, "set sdp failed: " + error);
        }
    }
}
