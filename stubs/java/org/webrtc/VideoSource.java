// Stand-in for the WebRTC library's video source (a media engine that can't be had here).
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void dispose() {
    }
}
