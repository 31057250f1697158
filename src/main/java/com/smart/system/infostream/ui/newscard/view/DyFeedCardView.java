/*
 * Embeds a Douyin SDK feed in a news card through an AbsDyFeedWrapper and keeps a per-card ad
 * helper registered with DouYinSDKManager under mPageId. createTTNewsIfNeed builds the feed and is
 * reached from onAttachedToWindow, onResumeV2 and the SDK's initialize-success callback. It
 * proceeds only once the card is resumed and attached and the SDK reports short video ready. Until
 * then, onResumeV2 shows a loading or error page, and the error page's retry starts the SDK again.
 * Pause, resume and destroy are forwarded to both the wrapper and the ad helper.
 */
package com.smart.system.infostream.ui.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNewsCardDouyinBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.sdks.douyin.DouYinInitializeListener;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.sdks.douyin.DyFeedLayoutAdHelper;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.douyin.AbsDyFeedWrapper;
import com.smart.system.infostream.ui.newscard.douyin.DyFeed2CardImpl;
import com.smart.system.infostream.ui.newscard.douyin.DyFeedCardImpl;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.widget.ViewUtils;

public class DyFeedCardView extends AbsNewsCardView {
    private PrireRaNewsCardDouyinBinding mBinding;

    private ChannelBean mChannelBean;
    private AbsDyFeedWrapper mDyContentWrapper;
    private final DyFeedLayoutAdHelper mActivityHelper;
    /**
     * Built from this card's hashCode in hex, and passed with mActivityHelper on every helper call
     * to DouYinSDKManager, from creation through destroy.
     */
    private final String mPageId;
    private boolean mOnResumeCalled = false;

    public DyFeedCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams params) {
        super(context, multiChannel, params);
        mBinding = PrireRaNewsCardDouyinBinding.inflate(LayoutInflater.from(context), this);

        mChannelBean = multiChannel.getFirstChannel();

        setId(ViewUtils.generateViewId());
        mPageId = "DyFeedCardView-" + Integer.toHexString(hashCode());

        // newTTContentWrapper casts the context to Activity, so this constructor needs an Activity
        // context or it throws ClassCastException.
        mDyContentWrapper = newTTContentWrapper(mChannelBean, params);
        mActivityHelper = DouYinSDKManager.getInstance().buildFeedLayoutAdHelper(context, mPageId);

        // Initialization may finish after the card has been resumed: success retries the build,
        // and failure shows the error page with the retry handler.
        DouYinSDKManager.getInstance().registerInitializeListener(new DouYinInitializeListener() {
            @Override
            public void onInitializeSuccess() {
                createTTNewsIfNeed();
            }

            @Override
            public void onInitializeFail(int errorCode) {
                mBinding.errorPage.showLoadErrorPage(mRetryOnClickListener);
            }
        });
    }

    /**
     * Shows the loading page and asks DouYinSDKManager to start the SDK again through startIfNeed.
     */
    private View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBinding.errorPage.showLoadingPage();
            DouYinSDKManager.getInstance().startIfNeed(1);
        }
    };

    private void createTTNewsIfNeed() {
        if (!mOnResumeCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if (!isResumed()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }

        // mDyContentWrapper is assigned only in the constructor and is never null, so at this
        // point only a fragment that was already added stops the build.
        if (mDyContentWrapper.isFragmentAdded()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
            return;
        }

        if (!(getContext() instanceof Activity)) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
            return;
        }

        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }

        // When the SDK is not ready nothing is built, and the registered onInitializeSuccess
        // callback calls this method again later. The fragment is initialised before ads are
        // preloaded.
        boolean isStartSuccess = DouYinSDKManager.getInstance().isSVideoReady();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if (isStartSuccess) {
            mDyContentWrapper.initDPWidgetFragment((Activity) getContext());
            mActivityHelper.preloadIfNeed();
        }
    }

    @NonNull
    private AbsDyFeedWrapper newTTContentWrapper(ChannelBean channelBean, NewsCardParams params) {
        Activity activity = (Activity) getContext();
        // A sdk channel id of double_feed selects DyFeed2CardImpl; any other value, including
        // null, selects DyFeedCardImpl.
        if ("double_feed".equals(channelBean.getSdkChannelId())) {
            return new DyFeed2CardImpl(activity, this);
        }
        return new DyFeedCardImpl(activity, this);
    }

    @Override
    public void destroy() {
        // Releases the wrapper and has the manager drop the ad helper registered under mPageId.
        mDyContentWrapper.onDestroy();
        DouYinSDKManager.getInstance().callOnDestroyFeedLayoutAdHelper(mActivityHelper, mPageId);
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public FrameLayout getContentContainer() {
        return mBinding.ttNewsCardCntr;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mBinding.errorPage;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mDyContentWrapper);
        // Returns true only when the wrapper consumes the back press; realExit is only logged.
        return mDyContentWrapper != null && mDyContentWrapper.onBackPressed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();

        // Hidden on pause so that each resume decides afresh whether a loading or error page is
        // needed.
        mBinding.errorPage.setGone();

        mDyContentWrapper.onPause();

        DouYinSDKManager.getInstance().callOnPauseFeedLayoutAdHelper(mActivityHelper, mPageId);
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        mOnResumeCalled = true;

        createTTNewsIfNeed();

        mDyContentWrapper.onResume();

        DouYinSDKManager.getInstance().callOnResumeFeedLayoutAdHelper(mActivityHelper, mPageId);

        // Only the failed and starting states change the page; any other state leaves it as it
        // was, which after a pause means hidden.
        if (!DouYinSDKManager.getInstance().isSVideoReady()) {
            int callStartState = DouYinSDKManager.getInstance().getCallStartState();
            if (callStartState == DouYinSDKManager.START_STATE_FAILED) {
                mBinding.errorPage.showLoadErrorPage(mRetryOnClickListener);
            } else if (callStartState == DouYinSDKManager.START_STATE_STARTING) {
                mBinding.errorPage.showLoadingPage();
            }
        }
    }
}
