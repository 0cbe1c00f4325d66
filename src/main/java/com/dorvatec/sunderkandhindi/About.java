/*
 * Inflates the about layout as the whole screen of this activity; it reads no intent extras and
 * keeps no state.
 */
package com.dorvatec.sunderkandhindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a short text about the app. Opened from the landing screen's contact entry.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
