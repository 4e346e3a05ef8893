/*
 * Editable text field that loads the medium-weight font from app assets and applies it when a
 * layout inflates the view.
 */
package com.example.livevideoaudiocall.av_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextMedium extends AppCompatEditText {

    public EditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
        if (myTypeface != null) {
            // Runs after super, so it replaces any typeface the layout attributes set.
            setTypeface(myTypeface);
        }
    }
}
