/*
 * A card view that shows a single content channel from the DP SDK inside its own layout. The
 * constructor inflates the layout, picks a content wrapper from the first channel's cp key and sdk
 * channel id, and subscribes to the bus for DPStartEvent. createTTNewsIfNeed is tried from show,
 * from onAttachedToWindow and from a successful start event. It builds the wrapper's fragment only
 * once show has been called, the card is foreground, the view is attached, the context is an
 * Activity and DPSdk reports start success. The error view switches between loading and error
 * pages, and destroy removes the bus listener and destroys the wrapper.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.tt.DPHolder;
import tibl.e.e.e.e.infostream.tt.TTContentWrapper;
import tibl.e.e.e.e.infostream.tt.TTDoubleFeedVideo;
import tibl.e.e.e.e.infostream.tt.TTDrawDrama;
import tibl.e.e.e.e.infostream.tt.TTDrawVideo;
import tibl.e.e.e.e.infostream.tt.TTGridVideo;
import tibl.e.e.e.e.infostream.tt.TTNews;
import tibl.e.e.e.e.infostream.ui.bus.Bus;
import tibl.e.e.e.e.infostream.ui.bus.BusEvent;
import tibl.e.e.e.e.infostream.ui.bus.IBusListener;
import tibl.e.e.e.e.infostream.ui.bus.event.DPStartEvent;
import tibl.sdk.lib.app.core.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.app.core.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";

    /**
     * @see #show(boolean)
     */
    private boolean mShowCalled = false;

    /**
     * 新闻视频卡片只显示一个频道
     */
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private IBusListener mIBusListener;
    private NewsCardPagerErrorView mErrorView;
    private TTContentWrapper mTTContentWrapper;

    /**
     * Shows the loading page first, then asks DPHolder to retry SDK init; the bus listener set up
     * in the constructor reacts to any DPStartEvent by creating content or showing the error page
     * again.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage parent) {
        super(context, multiChannel, parent);
        RelativeLayout.inflate(context, R$layout.smart_info_tt_news_card_view, this);

        mErrorView = findViewById(R$id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R$id.ttNewsCardCntr);

        // Only the first channel of the MultiChannel is used, and it alone decides which wrapper
        // is built.
        mChannelBean = multiChannel.getFirstChannel();
        // The id is set before the wrapper is built, so the wrapper constructors, which receive
        // this view, already see it.
        setId(ViewUtils.generateViewId());
        // May be null; every later use of mTTContentWrapper checks for null first.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, parent);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        Bus bus = Bus.getInstance();
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                // Other event types are ignored. A successful start still goes through every gate
                // in createTTNewsIfNeed, while a failed one shows the error page with the retry
                // button.
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    if (((DPStartEvent) event).isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        bus.addListener(mIBusListener);
    }

    /**
     * Returns null for an unknown cp key or an unmatched sdk channel id; callers then skip content
     * and the loading page. A context that is not an Activity also gives null.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage parent) {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity ctx = (Activity) getContext();
        TTContentWrapper ttContentWrapper = null;
        // For example, cp key "chuanshanjia-xiaoshipin" with sdk channel id "grid" gives
        // TTGridVideo, while the same key with any other id, such as "feed", leaves the result
        // null.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(ctx, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(ctx, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(ctx, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey()) || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(ctx, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(ctx, this);
        }
        return ttContentWrapper;
    }

    private void createTTNewsIfNeed() {
        // The gates run in order, so an attach or a start event that comes before show does
        // nothing; show sets the flag and then calls back in.
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (!isCardForeground()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }
        // The isFragmentAdded check stops the repeated calls from show, attach and bus events from
        // adding the fragment twice.
        if (mTTContentWrapper != null && !mTTContentWrapper.isFragmentAdded()) {
            if (!(getContext() instanceof Activity)) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
                return;
            }
            if (!isAttachedToWindow()) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
                return;
            }
            // If the SDK has not started yet, nothing is built here; a later successful
            // DPStartEvent calls this method again.
            boolean startSuccess = DPSdk.isStartSuccess();
            DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", startSuccess);
            if (startSuccess) {
                mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
            }
        } else {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());

        // Covers the case where show ran before the view was in a window and was stopped by the
        // attach gate.
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public void show(boolean isFirst) {
        super.show(isFirst);
        DebugLogUtil.d(TAG, "show foreground:" + isFirst);
        // Set before createTTNewsIfNeed so that its first gate passes on this call.
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(isFirst);
        }
        if (isFirst) {
            // The result has three states: null means no start result yet and false means the
            // start failed. Only false shows the error page; null or true shows the loading page
            // when a wrapper exists.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if (startDPSdkResult != null && !startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else if (mTTContentWrapper != null) {
                mErrorView.showLoadingPage();
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // The error view is hidden whether or not a wrapper exists.
        mErrorView.setGone();
    }

    @Override
    public void destroy() {
        Bus bus = Bus.getInstance();
        // Removing the listener keeps bus events from reaching this card after it is destroyed.
        bus.removeListener(mIBusListener);

        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean isExitApp) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + isExitApp + ", mTTContentWrapper:" + mTTContentWrapper);
        // Returns false when there is no wrapper, so the back press is not consumed here.
        return mTTContentWrapper != null && mTTContentWrapper.onBackPressed();
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }
}
