/*
 * Reacts to the end of a Firebase Remote Config task. On success, it picks one of two config keys
 * according to the stored isWebrtc flag. It passes that key's value through the activity's
 * extractOddChars, Base64-decodes the result and stores it in the shared static AppConfig.baseUrl.
 * It then opens the matching call screen, which therefore finds baseUrl already set. The dialog
 * passed in is dismissed before either the new screen opens or the toast appears.
 */
package app.handler;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;
import com.example.livevideoaudiocall.avactivity.CallAgoraActivity;
import com.example.livevideoaudiocall.avactivity.SelectVideoCallActivity;

import app.config.AppConfig;
import app.util.AppUtils;

public class VideoCallResultListener implements OnCompleteListener<Boolean> {

    public final SelectVideoCallActivity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final Dialog dialog;

    public VideoCallResultListener(SelectVideoCallActivity activity, FirebaseRemoteConfig remoteConfig, Dialog dialog) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<Boolean> task) {

        // When the fetch did not succeed, the dialog is closed and only a toast is shown.
        if (task.isSuccessful()) {
            // An isWebrtc value of 0, which is also the default when the preference is unset,
            // selects admin_main_lib_path and CallAgoraActivity; any other value selects
            // admin_main_web_path and CallWebrtcActivity.
            if (AppUtils.getPrefInt(activity, "isWebrtc", 0) == 0) {

                String content = remoteConfig.getString("admin_main_lib_path");
                // Base64.decode throws IllegalArgumentException on input that is not valid Base64,
                // which would end this callback before the dialog is dismissed or any screen
                // opens.
                content = activity.extractOddChars(content);

                // decode the base64 encoded string
                byte[] decodeString = Base64.decode(content, Base64.DEFAULT);
                // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
                AppConfig.baseUrl = new String(decodeString);

                // The isShowing check skips calling dismiss on a dialog that is no longer shown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Intent mainIntent = new Intent(activity, CallAgoraActivity.class);
                AppUtils.openActivity(activity, mainIntent);

            } else {

                String content = remoteConfig.getString("admin_main_web_path");
                content = activity.extractOddChars(content);

                // decode the base64 encoded string
                byte[] decodeString = Base64.decode(content, Base64.DEFAULT);
                AppConfig.baseUrl = new String(decodeString);

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Intent mainIntent = new Intent(activity, CallWebrtcActivity.class);
                AppUtils.openActivity(activity, mainIntent);

            }
        } else {
            // The dialog is closed on every branch.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(activity, "oops, something went wrong, please try later", Toast.LENGTH_LONG).show();
        }
    }
}
