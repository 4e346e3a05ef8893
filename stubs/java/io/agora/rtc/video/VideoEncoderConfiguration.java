// Stand-in for the Agora RTC SDK's video encoder settings.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static final int[] VD_640x360 = {640, 360};
    public static final int STANDARD_BITRATE = 0;

    public enum FRAME_RATE { FRAME_RATE_FPS_15 }

    public enum ORIENTATION_MODE { ORIENTATION_MODE_FIXED_PORTRAIT }

    public VideoEncoderConfiguration(int[] dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
    }
}
