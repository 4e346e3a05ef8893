// Stand-in for the WebRTC library's logger (a media engine that can't be had here).
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
