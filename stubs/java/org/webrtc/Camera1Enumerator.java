// Stand-in for the WebRTC library's camera list (a device that can't be had here): a front and a back camera, whose
// capturers only keep their state (camera, and whether it captures).
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"back", "front"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.equals("front");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler handler) {
        return new Capturer(deviceName);
    }

    public static class Capturer implements CameraVideoCapturer {
        public String deviceName;
        public boolean capturing;

        Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
        }

        @Override
        public void stopCapture() {
            capturing = false;
        }

        @Override
        public void dispose() {
        }

        @Override
        public void switchCamera(CameraSwitchHandler switchHandler) {
            deviceName = deviceName.equals("front") ? "back" : "front";
        }
    }
}
