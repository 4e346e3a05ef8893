// Stand-in for the WebRTC library's video track (a media engine that can't be had here): takes sinks and feeds them nothing.
package org.webrtc;

public class VideoTrack {
    public final String id;

    public VideoTrack(String id) {
        this.id = id;
    }

    public void addSink(VideoSink sink) {
    }
}
