package com.smart.system.infostream.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.system.infostream.FontScaleSetting;

/**
 * Base of the feed's Activities.
 */
public class BaseActivity extends AppCompatActivity {

    /** The page's resources take the font size the user chose (applied from the restart it asks for). */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(FontScaleSetting.createConfigurationContext("BaseActivity.attachBaseContext", newBase,
                FontScaleSetting.getInstance().getFontScale(newBase)));
    }

    public Activity getActivity() {
        return this;
    }

    /** True once the Activity is finishing or destroyed, when it must not show anything more. */
    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
