package lib.app.support.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import c.e.b.a.h.c_2;
import c.e.b.a.h.h_2;
import c.e.d.q.j;

import app.config.AppConfig;
import app.util.AppUtils;

import com.example.livevideoaudiocall.av_advice.RoomActivity;
import com.example.livevideoaudiocall.avactivity.SelectVideoCallActivity;

/**
 * Runs when RoomActivity's remote config fetch completes: calls open goes on to the video call;
 * closed calls ("call_status" 0) show the config's blocked dialog once.
 */
public class CompleteListener implements c_2<Boolean> {

    public final RoomActivity activity;
    public final j remoteConfig;
    public final Dialog dialog;

    public CompleteListener(RoomActivity activity, j remoteConfig, Dialog dialog) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.dialog = dialog;
    }

    @Override
    public void a(h_2<Boolean> task) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!task.k()) {
            Toast.makeText(activity, "oops, something went wrong, please try later", Toast.LENGTH_LONG).show();
            return;
        }
        if (remoteConfig.c("call_status").equals("0")) {
            AppConfig.dialogTitle = remoteConfig.c("dialog_title");
            AppConfig.dialogMessage = remoteConfig.c("dialog_message");
            AppConfig.dialogButtonText = remoteConfig.c("dialog_button_text");
            AppConfig.actionUrl = remoteConfig.c("action_url");
            AppConfig.pendingDialogMessage = AppConfig.dialogMessage;
            AppConfig.callStatus = "0";
            // RoomActivity shows the pending dialog on resume, once
            activity.onResume();
        } else {
            AppUtils.openActivity(activity, new Intent(activity, SelectVideoCallActivity.class));
        }
    }
}
