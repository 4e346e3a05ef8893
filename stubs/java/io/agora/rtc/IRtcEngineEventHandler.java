// Stand-in for the Agora RTC SDK's event handler (a media service that can't be had here).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
