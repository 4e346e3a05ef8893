/*
 * Text label that loads the regular-weight font from app assets and applies it when a layout
 * inflates the view.
 */
package com.example.livevideoaudiocall.av_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf");
        if (myTypeface != null) {
            // Runs after super, so it replaces any typeface the layout attributes set.
            setTypeface(myTypeface);
        }
    }

}
