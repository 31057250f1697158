/*
 * A feed card that hosts SDK content chosen by the channel's provider key, and shows a loading or
 * error page for it. The wrapper is built in the constructor, but its fragment is set up only by
 * createTTNewsIfNeed, which show, onAttachedToWindow and the bus listener all call. Setup needs
 * show to have run, the card in the foreground, the view attached and DPSdk reporting a successful
 * start, so whichever of these comes last triggers it. A failed start, reported on the bus or
 * found on show, brings up the error page, whose retry asks DPHolder to start the SDK again.
 * destroy unregisters the card from the bus.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.smart.sdk.news.lib.infostream.tt.DPHolder;
import tibl.smart.sdk.news.lib.infostream.tt.TTContentWrapper;
import tibl.smart.sdk.news.lib.infostream.tt.TTDoubleFeedVideo;
import tibl.smart.sdk.news.lib.infostream.tt.TTDrawDrama;
import tibl.smart.sdk.news.lib.infostream.tt.TTDrawVideo;
import tibl.smart.sdk.news.lib.infostream.tt.TTGridVideo;
import tibl.smart.sdk.news.lib.infostream.tt.TTNews;
import tibl.g.g.g.g.infostream.ui.bus.Bus;
import tibl.g.g.g.g.infostream.ui.bus.BusEvent;
import tibl.g.g.g.g.infostream.ui.bus.IBusListener;
import tibl.g.g.g.g.infostream.ui.bus.event.DPStartEvent;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    /**
     * First channel of the MultiChannel; its provider key and SDK channel id decide the wrapper
     * type.
     */
    private ChannelBean mChannelBean;

    private NewsCardPagerErrorView mErrorView;
    private FrameLayout mContentCntr;
    /**
     * Null when the context is not an Activity or the channel matches no known key; every use
     * checks for null.
     */
    private TTContentWrapper mTTContentWrapper;

    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        RelativeLayout.inflate(context, R$layout.smart_info_tt_news_card_view, this);

        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R$id.ttNewsCardCntr);

        mChannelBean = multiChannel.getFirstChannel();

        setId(ViewUtils.generateViewId());
        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        Bus bus = Bus.getInstance();
        // Reacts only to DPStartEvent and ignores other bus events; the instance is kept in a
        // field so destroy can remove the same one.
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    boolean isSuccess = ((DPStartEvent) event).isSuccess;
                    if (isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        bus.addListener(mIBusListener);
    }

    private IBusListener mIBusListener;

    /**
     * Set by the first show call and never cleared, so hide does not stop later creation.
     */
    private boolean mShowCalled = false;

    @Override
    public void show(boolean show) {
        super.show(show);
        DebugLogUtil.d(TAG, "show foreground:" + show);
        mShowCalled = true;
        // Creation is tried before the wrapper's own show, so the wrapper already has its fragment
        // when this show reaches it.
        createTTNewsIfNeed();
        if (null != mTTContentWrapper) {
            mTTContentWrapper.show(show);
        }

        if (show) {
            // Null means no start result is known yet. Only an explicit false shows the error
            // page; null or true shows the loading page, and only when a wrapper exists.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if (null != startDPSdkResult && !startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if (null != mTTContentWrapper) {
                    mErrorView.showLoadingPage();
                }
            }
        }
    }

    @Override
    public void hide() {
        super.hide();

        if (null != mTTContentWrapper) {
            mTTContentWrapper.hide();
        }
        // Hiding sets the error view gone, whichever page it was showing.
        mErrorView.setGone();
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

    /**
     * Each guard logs and returns, so the repeated calls from show, attach and the bus do nothing
     * until every condition holds; once isFragmentAdded returns true, later calls stop here.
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
        if (null == mTTContentWrapper || mTTContentWrapper.isFragmentAdded()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
            return;
        }
        if (getContext() instanceof Activity) {
            // A card not yet attached waits here; onAttachedToWindow calls this method again.
            if (!isAttachedToWindow()) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
                return;
            }
            // A start that has not succeeded leaves the card waiting for a later call, such as the
            // bus listener receiving a successful DPStartEvent.
            boolean isStartSuccess = DPSdk.isStartSuccess();
            DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
            if (isStartSuccess) {
                mTTContentWrapper.initDPWidgetFragment(((Activity) getContext()));
            }
        } else {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
        }
    }
    /**
     * Switches to the loading page before the retry; the card reacts to the outcome only through
     * the DPStartEvent listener or a later show.
     */
    View.OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    /**
     * Maps the provider key to a wrapper. The key ending in "-xiaoshipin" chooses among draw, grid
     * and double_feed by SDK channel id; the "-shipin" and "-tuwen" keys both use TTNews; the
     * "-drama" key uses TTDrawDrama. Any other key or SDK channel id returns null.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage prireRaPage) {
        TTContentWrapper ttContentWrapper = null;

        Context context = getContext();
        // A card built from a non-Activity context gets no wrapper.
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(activity, this);
        }

        return ttContentWrapper;
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    @Override
    public void destroy() {
        // Removing the listener first stops bus events from reaching a card that is being torn
        // down.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean playerBackPress) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + playerBackPress + ", mTTContentWrapper:" + mTTContentWrapper);
        boolean consumed = false;
        if (null != mTTContentWrapper) {
            consumed = mTTContentWrapper.onBackPressed();
        }
        return consumed;
    }
}
