package com.smart.system.infostream.module.draw;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.KeyValueCache;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivityDrawVideoBinding;

/**
 * Full-screen vertical video page (draw widget). DrawWidgetImpl.startActivity leaves the widget's
 * params in KeyValueCache under the key passed as "draw_widget_params_key"; the launch Uri's query
 * (ad ids, cpSrc) and "from" override the configured ones. Without params the page closes.
 */
public class DrawVideoActivity extends BaseActivity {
    private static final String TAG = "DrawVideoActivity";
    @Nullable
    private DrawWidgetViewImpl mDrawWidgetView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrireRaActivityDrawVideoBinding binding = PrireRaActivityDrawVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        DrawVideoActivityIntentParams intentParams = new DrawVideoActivityIntentParams(intent);
        String key = intentParams.getDrawWidgetParamsKey();
        // A null key, a missing entry or an object of another type all end in finish() below.
        Object cached = key != null ? KeyValueCache.getInstance().getOrRemove(key, true) : null;
        if (!(cached instanceof DrawWidgetParams)) {
            DebugLogUtil.d(TAG, "onCreate no params for key %s", key);
            finish();
            // Returning stops onCreate here, so mDrawWidgetView stays null for the lifecycle calls
            // below.
            return;
        }
        DrawWidgetParams params = (DrawWidgetParams) cached;
        // The launch Uri's values are applied before the view is built, so the new view uses the
        // Uri's ad ids, cpSrc and from.
        params.getDrawWidgetConfigBean().resetActivityIntentParams(intentParams);
        mDrawWidgetView = new DrawWidgetViewImpl(this, params);
        // The widget's back click closes this page, and true reports the click as handled.
        mDrawWidgetView.setDrawWidgetViewCallback(new DrawWidgetViewCallback() {
            @Override
            public boolean onClickBack() {
                finish();
                return true;
            }
        });
        binding.rootView.addView(mDrawWidgetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is attached to the layout before its onCreate. onResume, onPause and onDestroy
        // are forwarded below.
        mDrawWidgetView.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is null when onCreate finished early, so each forward checks for it.
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDrawWidgetView != null) {
            mDrawWidgetView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The widget handles back first; only when it returns false does the activity close.
        if (mDrawWidgetView != null && mDrawWidgetView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
