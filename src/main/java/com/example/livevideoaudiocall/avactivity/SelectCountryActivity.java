/*
 * Country step of the profile. A picker runs over the countries string array and is preset from
 * the saved index, with next and back going to their own listeners.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;
import android.widget.NumberPicker;

import app.handler.CountrySelectClickListener;
import app.handler.SelectCountryBackListener;

import com.apptrend.multiple.videopopup.player.R;

/**
 * The user picks their country; picker value n shows countryNames[n - 1].
 */
public class SelectCountryActivity extends BaseActivity {

    public NumberPicker countryPicker;
    public String[] countryNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        countryNames = getResources().getStringArray(R.array.countries);
        countryPicker = findViewById(R.id.np_country);
        // Values run from 1 to length, not from 0, so with 3 countries the values are 1, 2 and 3,
        // and value 2 shows countryNames[1].
        countryPicker.setMinValue(1);
        countryPicker.setMaxValue(countryNames.length);
        countryPicker.setDisplayedValues(countryNames);
        Integer savedIndex = prefs.getInt(countryIndexKey);
        // An unset index reads as null and falls back to 1, the first country.
        countryPicker.setValue(savedIndex != null ? savedIndex : 1);
        findViewById(R.id.iv_next).setOnClickListener(new CountrySelectClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new SelectCountryBackListener(this));
    }
}
