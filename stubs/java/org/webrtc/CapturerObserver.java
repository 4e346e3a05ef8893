// Stand-in for the WebRTC library's receiver of captured frames (a media engine that can't be had here).
package org.webrtc;

public interface CapturerObserver {
}
