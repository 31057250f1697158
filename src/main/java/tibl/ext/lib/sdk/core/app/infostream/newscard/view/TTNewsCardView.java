/*
 * News card that embeds a content SDK widget and picks the wrapper type from the first channel's
 * cpKey and sdk channel id. The widget fragment is created by createTTNewsIfNeed, which is called
 * from show, from onAttachedToWindow and from a successful DPStartEvent on the bus. It proceeds
 * only once show has run, the card is in the foreground, the context is an Activity, the view is
 * attached and DPSdk reports a successful start. Meanwhile the error view shows loading, or an
 * error page with retry when the SDK start failed. destroy unregisters the bus listener and tears
 * down the wrapper.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.ext.lib.sdk.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.smart.news.feed.core.infostream.tt.DPHolder;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTContentWrapper;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTDoubleFeedVideo;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTDrawDrama;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTDrawVideo;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTGridVideo;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTNews;
import tibl.e.e.e.e.a.infostream.ui.bus.Bus;
import tibl.e.e.e.e.a.infostream.ui.bus.BusEvent;
import tibl.e.e.e.e.a.infostream.ui.bus.IBusListener;
import tibl.e.e.e.e.a.infostream.ui.bus.event.DPStartEvent;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;
import tibl.ext.lib.sdk.core.infostream.R$id;
import tibl.ext.lib.sdk.core.infostream.R$layout;

public class TTNewsCardView extends AbsNewsCardView {

    public static final String TAG = "TTNewsCardView";

    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    private TTContentWrapper mTTContentWrapper;
    /**
     * Set by the first show and never cleared here, so hide does not block a later creation.
     */
    private boolean mShowCalled = false;

    /**
     * Retry switches to the loading page and restarts SDK init. The result arrives later as a
     * DPStartEvent, which mIBusListener handles.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };
    private IBusListener mIBusListener;

    public TTNewsCardView(Context context, MultiChannel multiChannel, final PrireRaPage page) {
        super(context, multiChannel, page);
        RelativeLayout.inflate(context, R$layout.smart_info_tt_news_card_view, this);
        mErrorView = findViewById(R$id.errorPage);
        mContentCntr = findViewById(R$id.ttNewsCardCntr);
        mChannelBean = multiChannel.getFirstChannel();
        setId(ViewUtils.generateViewId());
        mTTContentWrapper = newTTContentWrapper(mChannelBean, page);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        // The listener holds this card, and Bus keeps it registered until destroy removes it. A
        // successful start retries fragment creation; a failed one shows the error page.
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent busEvent) {
                if (busEvent instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", busEvent);
                    if (((DPStartEvent) busEvent).isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        Bus.getInstance().addListener(mIBusListener);
    }

    /**
     * Can be called many times. Each gate returns early, and once the wrapper reports its fragment
     * added, the call only logs. If DPSdk has not started yet nothing happens, and the later
     * DPStartEvent calls this again.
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

        // A null wrapper, which comes from a non-Activity context or an unmatched channel, also
        // ends in the log branch below.
        if (mTTContentWrapper != null && !mTTContentWrapper.isFragmentAdded()) {
            if (!(getContext() instanceof Activity)) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
                return;
            }
            if (!isAttachedToWindow()) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
                return;
            }
            boolean startSuccess = DPSdk.isStartSuccess();
            DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", startSuccess);
            if (startSuccess) {
                mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
            }
        } else {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
        }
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

    /**
     * A context that is not an Activity gets no wrapper.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage infoPage) {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity ctx = (Activity) getContext();
        TTContentWrapper ttContentWrapper = null;
        // Example: cpKey chuanshanjia-xiaoshipin with sdk channel id grid yields TTGridVideo. An
        // unlisted channel id under that key, or any other cpKey, leaves the result null.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String channelId = channelBean.getSdkChannelId();
            if ("draw".equals(channelId)) {
                ttContentWrapper = new TTDrawVideo(ctx, this);
            } else if ("grid".equals(channelId)) {
                ttContentWrapper = new TTGridVideo(ctx, this);
            } else if ("double_feed".equals(channelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(ctx, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey()) || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(ctx, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(ctx, this);
        }
        return ttContentWrapper;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public boolean onBackPressed(boolean isHeaderVisible) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + isHeaderVisible + ", mTTContentWrapper:" + mTTContentWrapper);
        // Consumes back only when the wrapper handles it; isHeaderVisible is only logged.
        if (mTTContentWrapper != null && mTTContentWrapper.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // The flag is set before createTTNewsIfNeed so that its first gate passes on this same
        // call.
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }
        if (foreground) {
            // The start result has three states. false shows the error page with retry. true, or a
            // still-unknown null, shows loading, but only when a wrapper exists.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if (startDPSdkResult != null && !startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if (mTTContentWrapper != null) {
                    mErrorView.showLoadingPage();
                }
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // Hiding also removes any loading or error page; the next foreground show sets one again.
        mErrorView.setGone();
    }

    @Override
    public void destroy() {
        // Removing the listener stops bus events from reaching this card after it has been torn
        // down.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }
}
