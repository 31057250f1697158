package com.smart.system.infostream.sdks.douyin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.system.infostream.databinding.PrireRaActivityDouyinFeedBinding;

/**
 * Full-screen DouYin short-video feed opened from a DouYin entry card. Its ad helper registers as
 * the home feed page with DouYinSDKManager while visible. While the SDK is not ready the page
 * shows the state text instead of the feed.
 */
public class DouYinFeedActivity extends AppCompatActivity implements DouYinInitializeListener {

    private PrireRaActivityDouyinFeedBinding mBinding;
    private DyFeedActivityAdHelper mAdHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, DouYinFeedActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PrireRaActivityDouyinFeedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mAdHelper = new DyFeedActivityAdHelper(this);
        mAdHelper.onCreated();
        // The listener is registered before the start is asked for, so the result of the
        // startIfNeed below can't pass unheard.
        DouYinSDKManager.getInstance().registerInitializeListener(this);
        showState();
        if (!DouYinSDKManager.getInstance().isSVideoReady()) {
            // This asks again when no start was asked for or the last one failed; startIfNeed
            // itself ignores a start that is running or done.
            DouYinSDKManager.getInstance().startIfNeed(1);
        }
    }

    private void showState() {
        int state = DouYinSDKManager.getInstance().getCallStartState();
        if (DouYinSDKManager.getInstance().isSVideoReady()) {
            mBinding.tvVideoState.setVisibility(View.GONE);
        } else {
            mBinding.tvVideoState.setVisibility(View.VISIBLE);
            // STARTING shows a loading text. NONE and FAILED both show the can't-load text.
            mBinding.tvVideoState.setText(state == DouYinSDKManager.START_STATE_STARTING
                    ? "加载中..." : "内容暂时无法加载");
        }
    }

    /**
     * On either result, showState reads the state again; the fail error code is not shown.
     */
    @Override
    public void onInitializeSuccess() {
        showState();
    }

    @Override
    public void onInitializeFail(int errorCode) {
        showState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAdHelper.onStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdHelper.onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdHelper.onPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAdHelper.onStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the process-wide manager from calling into a destroyed page.
        DouYinSDKManager.getInstance().unregisterInitializeListener(this);
        mAdHelper.onDestroyed();
    }
}
