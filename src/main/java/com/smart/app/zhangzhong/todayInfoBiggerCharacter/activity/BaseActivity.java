package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.FontScaleSetting;

/**
 * Base of the app's own screens (DetailActivity and the screens MainActivity opens).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The page's resources take the font size the user chose (applied from the restart it asks for). */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before the page reads any resource, makes the whole page use the stored
        // font scale.
        super.attachBaseContext(FontScaleSetting.createScaledContext("BaseActivity.attachBaseContext", newBase,
                FontScaleSetting.getFontScale(newBase)));
    }
}
