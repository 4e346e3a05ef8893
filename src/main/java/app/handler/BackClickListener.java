/*
 * Forwards a view's click to the activity's onBackPressed, so the view behaves like the system
 * back key.
 */
package app.handler;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
