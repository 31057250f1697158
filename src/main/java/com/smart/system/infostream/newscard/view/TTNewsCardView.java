/*
 * Shows DPSdk-backed content inside a news card. The constructor picks a TTContentWrapper from the
 * channel's keys, and createTTNewsIfNeed builds its widget fragment. Creation is tried from
 * onCreate, onAttachedToWindow, onResumeV2 and a Bus DPStartEvent. Whichever attempt first finds
 * every guard satisfied does the work, and isFragmentAdded stops any repeat. The error view shows
 * a loading page while waiting, and an error page with a retry button when SDK start fails. Pause,
 * resume and destroy are forwarded to the wrapper, and destroy also unregisters the bus listener.
 */
package com.smart.system.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdk;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.sdks.tt.TTContentWrapper;
import com.smart.system.infostream.sdks.tt.TTDoubleFeedVideo;
import com.smart.system.infostream.sdks.tt.TTDrawVideo;
import com.smart.system.infostream.sdks.tt.TTGridVideo;
import com.smart.system.infostream.sdks.tt.TTNews;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.bus.Bus;
import com.smart.system.infostream.ui.bus.BusEvent;
import com.smart.system.infostream.ui.bus.IBusListener;
import com.smart.system.infostream.ui.bus.event.DPStartEvent;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {

    private FrameLayout mContentContainer;

    @Nullable
    private TTContentWrapper mTTContentWrapper;
    private ChannelBean mChannelBean;
    /**
     * Set on the first onResumeV2 and never cleared, so no creation attempt passes before the card
     * has been resumed once.
     */
    private boolean mResumeCalled = false;
    private IBusListener mIBusListener;

    private NewsCardPagerErrorView mErrorView;
    /**
     * Retry puts the error view back into its loading state and asks DPHolder to start the SDK
     * again.
     */
    private View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK(); //重新请求
        }
    };

    public TTNewsCardView(Context context, MultiChannel multiChannel, NewsCardParams params) {
        super(context, multiChannel, params);
        RelativeLayout.inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mContentContainer = (FrameLayout) findViewById(R.id.ttNewsCardCntr);
        mChannelBean = multiChannel.getFirstChannel();
        this.setId(ViewUtils.generateViewId());

        // The wrapper is chosen once here and kept for the card's life. It is null for
        // unrecognised channels, and every later use checks for that.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, params);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        Bus bus = Bus.getInstance();
        // A successful start tries to create the content, which still has to pass every guard. A
        // failed start shows the error page with retry. The listener stays registered until
        // destroy.
        mIBusListener = new IBusListener() {
            /**
             * 订阅的事件发送到这里
             */
            @Override
            public void onBusEvent(BusEvent event) {
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    DPStartEvent startDPSdkEvent = (DPStartEvent) event;
                    if (startDPSdkEvent.isSuccess) {
                        createTTNewsIfNeed("DPStartEvent");
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        bus.addListener(mIBusListener);
    }

    /**
     * Guards run in order and each early return logs the calling scene. If DPSdk has not started
     * yet, the method returns quietly and a later DPStartEvent or resume tries again.
     */
    private void createTTNewsIfNeed(String callScene) {
        if (!mResumeCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] 没有调用过Resume &return", callScene);
            return;
        }

        if (mTTContentWrapper == null) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] mTTContentWrapper为null &return", callScene);
            return;
        }

        if (mTTContentWrapper.isFragmentAdded()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] isFragmentAdded &return", callScene);
            return;
        }

        if (!(getContext() instanceof Activity)) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] 不是Activity &return", callScene);
            return;
        }

        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] 没有添加到View里 &return", callScene);
            return;
        }

        if (!isResumed()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] 不是Resume状态 &return", callScene);
            return;
        }

        boolean startSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed callScene[%s] isStartSuccess[%s]", callScene, startSuccess);
        if (startSuccess) {
            // The Activity check above guarantees this cast.
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    @Nullable
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, NewsCardParams params) {
        // cpKey "chuanshanjia-xiaoshipin" maps to draw, grid or double_feed by sdkChannelId.
        // "chuanshanjia-shipin" and "chuanshanjia-tuwen" map to TTNews. Any other combination, or a
        // context that is not an Activity, returns null. The card then shows no content, back
        // returns false, and pull-down uses the base behaviour.
        TTContentWrapper ttContentWrapper = null;
//TT频道统一逻辑入口
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) { //TT小视频
            String cpChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(cpChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            }
            if ("grid".equals(cpChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            }
            if ("double_feed".equals(cpChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey())
                || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) { //TT视频、图文
            ttContentWrapper = new TTNews(activity, this);
        }
        return ttContentWrapper;
    }

    @Override
    public boolean canPullDown() {
        if (mTTContentWrapper != null) {
            return mTTContentWrapper.canPullDown();
        }
        return super.canPullDown();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering here means a DPStartEvent arriving after destroy can no longer trigger
        // creation or touch the error view.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public FrameLayout getContentContainer() {
        return mContentContainer;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed("onAttachedToWindow");
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        // Without a wrapper the answer is always false.
        if (mTTContentWrapper != null) {
            return mTTContentWrapper.onBackPressed();
        }
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        createTTNewsIfNeed("onCreate");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow " + getId());
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onPause();
        }
        // The error view is hidden on pause, and onResumeV2 decides again which page to show.
        mErrorView.setGone();
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();

        // The flag is set before the creation attempt so that attempt can pass the first guard.
        mResumeCalled = true;
        createTTNewsIfNeed("onResume");
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onResume();
        }

        // Tri-state result: null means start has not finished and false means it failed. Only an
        // explicit false shows the error page. Null or true shows the loading page when a wrapper
        // exists, and without a wrapper the error view is left as it is.
        Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
        if (startDPSdkResult != null && !startDPSdkResult) { //初始化失败
            mErrorView.showLoadErrorPage(mRetryOnClickListener);
        } else if (mTTContentWrapper != null) {
            mErrorView.showLoadingPage();
        }
    }
}
