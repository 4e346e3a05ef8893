package app.handler;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Accepting the privacy policy closes its dialog and leaves the user on the screen.
 */
public class AcceptClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public AcceptClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
