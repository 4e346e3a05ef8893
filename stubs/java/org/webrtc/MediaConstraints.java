// Stand-in for the WebRTC library's media constraints (a media engine that can't be had here).
package org.webrtc;

public class MediaConstraints {
}
