// Stand-in for the WebRTC library's audio track (a media engine that can't be had here).
package org.webrtc;

public class AudioTrack {
    public final String id;

    public AudioTrack(String id) {
        this.id = id;
    }
}
