/*
 * Text label that loads the medium-weight font from app assets and applies it when a layout
 * inflates the view.
 */
package com.example.livevideoaudiocall.av_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewMedium extends AppCompatTextView {

    /**
     * Only the two-argument constructor, which layout inflation calls, is defined.
     */
    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
        if (myTypeface != null) {
            setTypeface(myTypeface);
        }
    }
}
