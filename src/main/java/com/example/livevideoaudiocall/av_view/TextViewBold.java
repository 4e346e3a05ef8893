/*
 * Text label that loads the bold font from app assets and applies it when a layout inflates the
 * view.
 */
package com.example.livevideoaudiocall.av_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font file is read again for every new instance.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_bold.ttf");
        if (myTypeface != null) {
            setTypeface(myTypeface);
        }
    }
}
