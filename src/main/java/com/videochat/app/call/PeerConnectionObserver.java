package com.videochat.app.call;

import org.webrtc.PeerConnection;

/**
 * A peer connection observer whose log lines carry its tag.
 */
public abstract class PeerConnectionObserver implements PeerConnection.Observer {

    public final String tag;

    public PeerConnectionObserver(String tag) {
        this.tag = tag;
    }
}
