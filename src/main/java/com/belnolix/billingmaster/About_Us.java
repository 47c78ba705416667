/*
 * Inflates the about layout and nothing more; the screen keeps no state and handles no input.
 */
package com.belnolix.billingmaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A plain screen about the app.
 */
public class About_Us extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);
    }
}
