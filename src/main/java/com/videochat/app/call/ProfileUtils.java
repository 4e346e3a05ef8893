package com.videochat.app.call;

import app.config.App;
import app.config.UserPrefs;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

/**
 * Reads the saved profile for the call screen; as a Runnable, ends a call whose offer brought no
 * remote media in time.
 */
public class ProfileUtils implements Runnable {

    public final CallWebrtcActivity activity;

    public ProfileUtils(CallWebrtcActivity activity) {
        this.activity = activity;
    }

    public static String readString(String key) {
        return new UserPrefs(App.instance).getString(key);
    }

    public static Integer readInt(String key) {
        return new UserPrefs(App.instance).getInt(key);
    }

    @Override
    public void run() {
        if (!activity.isHangingUp) {
            activity.sendLeaveRequest();
            activity.hangUp();
        }
    }
}
