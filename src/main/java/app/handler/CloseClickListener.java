package app.handler;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closing the privacy policy declines it: the dialog and the screen behind it close.
 */
public class CloseClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public CloseClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
