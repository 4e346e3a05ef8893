// Stand-in for the WebRTC library's microphone source (a device that can't be had here).
package org.webrtc;

public class AudioSource {
}
