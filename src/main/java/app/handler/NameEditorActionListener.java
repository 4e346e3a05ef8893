/*
 * Lets the keyboard's done action submit the name screen by running the same click logic as the
 * next button.
 */
package app.handler;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.livevideoaudiocall.avactivity.YourNameActivity;

/**
 * The keyboard's done action acts like the next button.
 */
public class NameEditorActionListener implements TextView.OnEditorActionListener {

    public final YourNameActivity activity;

    public NameEditorActionListener(YourNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action leaves it to the system's usual handling; returning
        // true marks done as consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        new NameNextClickListener(activity).onClick(v);
        return true;
    }
}
