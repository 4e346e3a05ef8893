/*
 * Age step of the profile setup. A picker limited to 18–99 starts at the saved age, and the next
 * and back arrows hand off to their own listeners.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;
import android.widget.NumberPicker;

import app.handler.AgeSelectClickListener;
import app.handler.SelectAgeBackListener;

import com.apptrend.multiple.videopopup.player.R;

/**
 * The user picks their age, starting from the saved one.
 */
public class SelectAgeActivity extends BaseActivity {

    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static SelectAgeActivity instance;

    public NumberPicker agePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_age);
        instance = this;
        agePicker = findViewById(R.id.np_age);
        agePicker.setMinValue(18);
        agePicker.setMaxValue(99);
        Integer savedAge = prefs.getInt(ageKey);
        // prefs.getInt gives null for an unset key, so a first visit starts at 18, the picker's
        // minimum.
        agePicker.setValue(savedAge != null ? savedAge : 18);
        findViewById(R.id.iv_next).setOnClickListener(new AgeSelectClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new SelectAgeBackListener(this));
    }
}
