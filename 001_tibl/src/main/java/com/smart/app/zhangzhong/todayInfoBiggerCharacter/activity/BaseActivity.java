package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens (DetailActivity and the screens MainActivity opens).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
