/*
 * A click listener that only dismisses the dialog it was given, whatever view was clicked.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
