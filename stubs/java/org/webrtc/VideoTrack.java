// Stand-in for the WebRTC library's video track (a media engine that can't be had here): remembers the sinks it feeds.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    public final String id;
    public final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        this.id = id;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
