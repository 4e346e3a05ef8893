/*
 * Handles the end of a remote config fetch started from RoomActivity. The progress dialog is
 * closed first whatever the outcome, and a failed fetch shows a toast and stops. On success, a
 * call_status of "0" copies the dialog title, message, button text and action URL from the config
 * into static AppConfig fields, then re-runs the activity's onResume so it shows them; any other
 * value opens SelectVideoCallActivity.
 */
package lib.app.support.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.AppConfig;
import app.util.AppUtils;

import com.example.livevideoaudiocall.av_advice.RoomActivity;
import com.example.livevideoaudiocall.avactivity.SelectVideoCallActivity;

/**
 * Runs when RoomActivity's remote config fetch completes: calls open goes on to the video call;
 * closed calls ("call_status" 0) show the config's blocked dialog once.
 */
public class CompleteListener implements OnCompleteListener<Boolean> {

    public final RoomActivity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final Dialog dialog;

    public CompleteListener(RoomActivity activity, FirebaseRemoteConfig remoteConfig, Dialog dialog) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!task.isSuccessful()) {
            Toast.makeText(activity, "oops, something went wrong, please try later", Toast.LENGTH_LONG).show();
            return;
        }
        // getString returns text, so only the exact string "0" closes calls; an empty or missing
        // value opens the call screen.
        if (remoteConfig.getString("call_status").equals("0")) {
            AppConfig.dialogTitle = remoteConfig.getString("dialog_title");
            AppConfig.dialogMessage = remoteConfig.getString("dialog_message");
            AppConfig.dialogButtonText = remoteConfig.getString("dialog_button_text");
            AppConfig.actionUrl = remoteConfig.getString("action_url");
            AppConfig.pendingDialogMessage = AppConfig.dialogMessage;
            AppConfig.callStatus = "0";
            // RoomActivity shows the pending dialog on resume, once
            activity.onResume();
        } else {
            AppUtils.openActivity(activity, new Intent(activity, SelectVideoCallActivity.class));
        }
    }
}
