// Stand-in for the WebRTC library's frame consumer (a renderer that can't be had here).
package org.webrtc;

public interface VideoSink {
}
