// Stand-in for the WebRTC library's peer connection (a media engine that can't be had here). It answers
// createOffer/createAnswer and the set*Description calls through their observers, gives one local
// candidate after setLocalDescription, and reports the remote stream once both descriptions are
// set. No media flows.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeerConnection {

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(IceConnectionState state);

        void onConnectionChange(PeerConnectionState state);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onTrack(RtpTransceiver transceiver);
    }

    private final Observer observer;
    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    public boolean closed;
    private boolean connected;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /**
     * Calls the observer back at once on the caller's thread, where the library answers later on
     * its own signaling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (10000 + new Random().nextInt(50000)) + " typ host"));
        connectWhenReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        connectWhenReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    public void close() {
        closed = true;
    }

    /** The other device is gone: its ICE checks stop, as a real connection would report. */
    public void linkLost() {
        if (!closed) {
            observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
        }
    }

    private void connectWhenReady() {
        if (connected || closed || localDescription == null || remoteDescription == null) {
            return;
        }
        connected = true;
        // Reports connected once both descriptions are set, with no ICE checks and no use of the
        // added remote candidates, and makes up a remote stream with one audio and one video
        // track.
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        MediaStream remote = new MediaStream("remote");
        remote.addTrack(new AudioTrack("remoteAudio"));
        remote.addTrack(new VideoTrack("remoteVideo"));
        observer.onAddStream(remote);
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(new Random().nextLong()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(stream.id).append(' ').append(track.id).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:").append(stream.id).append(' ').append(track.id).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
