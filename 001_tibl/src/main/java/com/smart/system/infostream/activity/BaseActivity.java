package com.smart.system.infostream.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the feed's Activities.
 */
public class BaseActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }

    /** True once the Activity is finishing or destroyed, when it must not show anything more. */
    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
