package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.ActivityTransitionBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;

import app.cps.databinding.ActivityTransitionBinding;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.ToastUtil;
import app.lifecycle.LoginState;
import cps.stats.ErrorInfo;

/**
 * Transition activity (type 1): the activity's poster and text from the server; "go" opens the
 * activity in its platform's app or a web page, "copy" copies its command for the platform app.
 */
public class TransitionActActivity extends BaseActivity implements View.OnClickListener {
    public ActivityTransitionBinding binding;
    public ActivityInfoBean activityInfo;
    public String from;
    @Nullable
    public ActivityTransitionBean transition;

    public static void start(Activity activity, ActivityInfoBean info, String from) {
        launch(activity, new Intent(activity, TransitionActActivity.class).putExtra("activityInfo", info).putExtra("from", from));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activityInfo = (ActivityInfoBean) getIntent().getSerializableExtra("activityInfo");
        from = getIntent().getStringExtra("from");
        // Without activity info there is nothing to load, so the page finishes.
        if (activityInfo == null) {
            finish();
            return;
        }
        binding.actionBarTitle.setText(activityInfo.getTitle());
        binding.btnBack.setOnClickListener(this);
        binding.btnGo.setOnClickListener(this);
        binding.btnCopy.setOnClickListener(this);
        // The bottom buttons stay hidden until the transition data arrives.
        binding.llBottom.setVisibility(View.GONE);
        load();
    }

    private void load() {
        binding.errorView.showLoading();
        ServiceGenerator.getApi().getActivityTransition(activityInfo.getActivityId(), activityInfo.getPlatform(), CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<ActivityTransitionBean>>() {
                    @Override
                    public void onSuccess(JsonResult<ActivityTransitionBean> result) {
                        if (!ListUtil.isAvailable(TransitionActActivity.this)) {
                            return;
                        }
                        // A non-zero code or missing data takes the failure path. Its retry button
                        // calls load again.
                        if (result.code != 0 || result.getData() == null) {
                            onError(null);
                            return;
                        }
                        transition = result.getData();
                        binding.errorView.hide();
                        binding.llBottom.setVisibility(View.VISIBLE);
                        binding.tvDesc.setText(transition.getDesc());
                        Glide.with(TransitionActActivity.this)
                                .load(!TextUtils.isEmpty(transition.getImg()) ? transition.getImg() : activityInfo.getCover())
                                .into(binding.ivThumb);
                        // Copy is offered only when there is a command, and onClick checks the
                        // command again.
                        binding.btnCopy.setVisibility(TextUtils.isEmpty(transition.getCommand()) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (ListUtil.isAvailable(TransitionActActivity.this)) {
                            binding.errorView.showLoadFailed(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    load();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.btnGo && transition != null) {
            // The link is built from the transition fields in the order deeplink, command, zlink,
            // short URL.
            ProductLinkBean link = new ProductLinkBean(transition.getDeeplink(), transition.getCommand(), transition.getZlink(), transition.getShortUrl());
            // The login state result is not used on this page, and no stats are sent.
            UiUtil.startAppOrWebView(this, activityInfo.getPlatform(), link, new FnRunnable<LoginState>() {
                @Override
                public void call(LoginState state) {
                }
            });
        } else if (v == binding.btnCopy && transition != null && !TextUtils.isEmpty(transition.getCommand())) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("cps", transition.getCommand()));
                // The toast names the platform whose app can read the copied command.
                ToastUtil.show("已复制，打开" + UiUtil.getPlatformName(activityInfo.getPlatform()) + "即可查看", 0);
            }
        }
    }
}
