package com.smart.system.infostream.ui.launchWidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.databinding.PrireRaActivityLaunchWidgetSettingBinding;

/**
 * Guide shown when the widget can't be pinned from the app: the steps to add it from the home
 * screen's widget list (the layout holds the steps).
 */
public class LaunchWidgetSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only the back button is bound; the guide's steps are in the layout and need no code.
     */
    private PrireRaActivityLaunchWidgetSettingBinding mBinding;

    public static void start(Context context) {
        CommonUtils2.startActivity(context, new Intent(context, LaunchWidgetSettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityLaunchWidgetSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            // Closing the guide changes no state; the user adds the widget from the home screen.
            finish();
        }
    }
}
