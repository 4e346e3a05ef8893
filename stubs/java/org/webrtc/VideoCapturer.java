// Stand-in for the WebRTC library's video capturer (a device that can't be had here).
package org.webrtc;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
