package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Opens this app's store listing and remembers (RATE_APP) that the user went to rate it, so the
 * rate dialog is not shown again; closes the rate dialog when there is one.
 */
public class RateUsClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public RateUsClickListener(Activity activity) {
        this(activity, null);
    }

    public RateUsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putPrefInt(activity, "RATE_APP", 1);
        if (dialog != null) {
            dialog.dismiss();
        }
        AppUtils.openPlayStore(activity, activity.getPackageName());
    }
}
