package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by RestartService in the new process after the old one was killed (font-scale change):
 * opens the main screen again, without the splash ad, and closes itself.
 */
public class RestartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("showSplashAd", false);
        startActivity(intent);
        finish();
    }
}
