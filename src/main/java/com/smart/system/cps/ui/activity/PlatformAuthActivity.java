package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.ui.UiUtil;

import app.activity.dialog.JumpDialogs;
import app.cps.databinding.PlatformAuthBinding;
import app.dialog.DialogCallback;

/**
 * Asks the user to authorise the CPS app with a platform (authType is the platform id). The
 * authorise button answers onPositiveClick; back (or leaving) answers onNegativeClick. The
 * callback gets exactly one answer.
 */
public class PlatformAuthActivity extends BaseActivity implements View.OnClickListener {
    public PlatformAuthBinding binding;
    @Nullable
    public DialogCallback callback;
    private boolean answered;

    public static void start(Activity activity, int authType, @Nullable DialogCallback callback) {
        // A callback object cannot travel in an Intent, so it is parked in ObjectHolder. The key
        // is a fresh view id plus the current time, which keeps two pending requests apart.
        String key = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
        ObjectHolder.getInstance().put(key, callback);
        launch(activity, new Intent(activity, PlatformAuthActivity.class)
                .putExtra("authType", authType)
                .putExtra("callback", key));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlatformAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int authType = getIntent().getIntExtra("authType", 0);
        // Fetched here with false and fetched again with true in onDestroy once finishing. That
        // lets a re-created activity still find the callback. The callback may be null, and then
        // no answer is sent.
        callback = (DialogCallback) ObjectHolder.getInstance().fetch(getIntent().getStringExtra("callback"), false);
        binding.titleView.setText("授权" + UiUtil.getPlatformName(authType));
        Integer icon = JumpDialogs.getPlatformIcon(authType);
        if (icon != null) {
            binding.platformIcon.setImageResource(icon);
        }
        binding.appIcon.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        binding.authButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.authButton) {
            answer(true);
            finish();
        } else if (v == binding.backButton) {
            finish();
        }
    }

    private void answer(boolean positive) {
        // The answered flag keeps it to one answer. After the auth button answers positively, the
        // answer(false) in onDestroy is ignored.
        if (answered || callback == null) {
            return;
        }
        answered = true;
        if (positive) {
            callback.onPositiveClick();
        } else {
            callback.onNegativeClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing activity counts as leaving. A destroy for re-creation sends no negative
        // answer and keeps the holder entry.
        if (isFinishing()) {
            answer(false);
            ObjectHolder.getInstance().fetch(getIntent().getStringExtra("callback"), true);
        }
    }
}
