package app.handler;

import android.app.Activity;
import android.app.Dialog;

import app.util.DialogCloseListener;

/**
 * Accepting the privacy policy closes its dialog and leaves the user on the screen.
 */
public class AcceptClickListener extends DialogCloseListener {

    public AcceptClickListener(Activity activity, Dialog dialog) {
        super(dialog);
    }
}
