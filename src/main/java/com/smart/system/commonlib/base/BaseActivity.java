package com.smart.system.commonlib.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's own activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
