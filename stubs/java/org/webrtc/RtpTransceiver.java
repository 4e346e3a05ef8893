// Stand-in for the WebRTC library's transceiver (a media engine that can't be had here).
package org.webrtc;

public class RtpTransceiver {
    public boolean isStopped() {
        return false;
    }
}
