/*
 * Makes a news card page whose content comes from the DPSdk library, hosted through a
 * TTContentWrapper chosen from the first channel's keys. The wrapper's fragment is set up by
 * createTTNewsIfNeed only when show has been called, the card is in the foreground, the view is
 * attached and DPSdk has started. That method is called from show, from onAttachedToWindow and
 * from a bus DPStartEvent, which can arrive in any order, so each call checks every condition
 * again. A failed SDK start shows an error page whose retry button shows the loading page and asks
 * DPHolder to start the SDK again.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.smart.info.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.app.core.feed.module.infostream.tt.DPHolder;
import tibl.sdk.app.core.feed.module.infostream.tt.TTContentWrapper;
import tibl.sdk.app.core.feed.module.infostream.tt.TTDoubleFeedVideo;
import tibl.sdk.app.core.feed.module.infostream.tt.TTDrawDrama;
import tibl.sdk.app.core.feed.module.infostream.tt.TTDrawVideo;
import tibl.sdk.app.core.feed.module.infostream.tt.TTGridVideo;
import tibl.sdk.app.core.feed.module.infostream.tt.TTNews;
import tibl.g.g.g.g.a.infostream.ui.bus.Bus;
import tibl.g.g.g.g.a.infostream.ui.bus.BusEvent;
import tibl.g.g.g.g.a.infostream.ui.bus.IBusListener;
import tibl.g.g.g.g.a.infostream.ui.bus.event.DPStartEvent;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;
import tibl.smart.info.feed.sdk.infostream.R;

/**
 *  穿山甲内容卡片页面
 */
public class TTNewsCardView extends AbsNewsCardView {

    public static final String TAG = "TTNewsCardView";

    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Becomes true on the first show and is never reset, not even by hide.
     */
    private boolean mShowCalled = false;
    /**
     * Null when the context is not an Activity or the channel keys match no known type, so every
     * use checks for null.
     */
    private TTContentWrapper mTTContentWrapper;
    private ChannelBean mChannelBean;
    private IBusListener mIBusListener;

    public TTNewsCardView(Context context, MultiChannel channelsBean, PrireRaPage infoPage) {
        super(context, channelsBean, infoPage);
        inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);

        // Only the first channel of the MultiChannel decides what this card shows.
        mChannelBean = channelsBean.getFirstChannel();

        this.setId(ViewUtils.generateViewId());

        // Called after mChannelBean is set, because the choice of wrapper type depends on it.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, infoPage);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        // The listener is kept in a field so destroy can remove that same instance.
        // mRetryOnClickListener is a field initializer, so it is already set when this runs.
        Bus.getInstance().addListener(mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    if (((DPStartEvent) event).isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        });
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    /**
     * Returns at the first unmet condition, in this order: show not yet called, card not in the
     * foreground, no wrapper or its fragment already added, context not an Activity, view not
     * attached. When DPSdk has not started yet, it does nothing and relies on a later DPStartEvent
     * or show to try again.
     */
    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (!isCardForeground()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }

        // The isFragmentAdded check keeps the fragment from being created twice when several
        // triggers fire.
        if (mTTContentWrapper == null || mTTContentWrapper.isFragmentAdded()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
            return;
        }

        if (getContext() instanceof Activity) {
            if (!isAttachedToWindow()) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
                return;
            }
            boolean isStartSuccess = DPSdk.isStartSuccess();
            DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
            if (isStartSuccess) {
                mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
            }
        } else {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
        }
    }

    /**
     * Mapping: cp key "chuanshanjia-xiaoshipin" with SDK channel id "draw", "grid" or
     * "double_feed" gives a video wrapper; any other id under that key gives null.
     * "chuanshanjia-shipin" and "chuanshanjia-tuwen" give TTNews, "chuanshanjia-drama" gives
     * TTDrawDrama, and any other key gives null.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage infoPage) {
        // A context that is not an Activity yields no wrapper.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = ((Activity) getContext());
        TTContentWrapper ttContentWrapper = null;
        // Calling equals on the literal means a null cp key or channel id simply matches nothing.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey())
                    || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(activity, this);
        }
        return ttContentWrapper;
    }

    @Override
    public void destroy() {
        // Removes the bus listener, so later SDK start events no longer reach this card.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // The error or loading page is hidden on hide; the next foreground show decides again
        // which one to display.
        mErrorView.setGone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        // Attaching can be the last condition met, so loading is tried again here.
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // Set before createTTNewsIfNeed, whose first check would otherwise return.
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }
        if (foreground) {
            // The start result is a Boolean with three states: null (no result yet) and true both
            // lead to the loading page when a wrapper exists, and only false shows the error page.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            boolean ttResultFailed = startDPSdkResult != null && !startDPSdkResult;
            if (ttResultFailed) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else if (mTTContentWrapper != null) {
                mErrorView.showLoadingPage();
            }
        }
    }

    @Override
    public boolean onBackPressed(boolean isFinishing) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + isFinishing + ", mTTContentWrapper:" + mTTContentWrapper);
        // Without a wrapper, the back press is not handled here.
        return mTTContentWrapper != null ? mTTContentWrapper.onBackPressed() : false;
    }

    View.OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The loading page is shown before the retry starts; this listener does not wait for
            // or check the retry's result.
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };
}
