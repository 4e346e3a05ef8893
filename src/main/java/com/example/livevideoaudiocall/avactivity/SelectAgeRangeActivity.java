/*
 * Shows two pickers for the lower and upper partner age, each 18–99 and preset from AGE_RANGE_MIN
 * and AGE_RANGE_MAX. Next saves them and closes; back goes to its own listener.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import app.handler.SelectAgeRangeBackListener;

import com.apptrend.multiple.videopopup.player.R;

/**
 * The user picks the age range of the people they want to meet; it is kept in the preferences.
 */
public class SelectAgeRangeActivity extends BaseActivity {

    public NumberPicker minAgePicker;
    public NumberPicker maxAgePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_age_range);
        minAgePicker = setUp(R.id.np_min_age, "AGE_RANGE_MIN", 18);
        maxAgePicker = setUp(R.id.np_max_age, "AGE_RANGE_MAX", 99);
        findViewById(R.id.iv_back).setOnClickListener(new SelectAgeRangeBackListener(this));
        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // min and max put crossed values in order, so 40 as lower and 25 as upper saves 25
                // and 40; the stored range is always ordered.
                prefs.preferences.edit()
                        .putInt("AGE_RANGE_MIN", Math.min(minAgePicker.getValue(), maxAgePicker.getValue()))
                        .putInt("AGE_RANGE_MAX", Math.max(minAgePicker.getValue(), maxAgePicker.getValue()))
                        .apply();
                finish();
            }
        });
    }

    /**
     * Both pickers share the 18–99 range; a key that is not yet stored reads as the given default.
     */
    private NumberPicker setUp(int id, String key, int defaultValue) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(18);
        picker.setMaxValue(99);
        picker.setValue(prefs.preferences.getInt(key, defaultValue));
        return picker;
    }
}
