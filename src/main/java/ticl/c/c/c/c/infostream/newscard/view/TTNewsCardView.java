/*
 * Card that hosts a DPSdk content widget inside ttNewsCardCntr, with an error or loading page
 * above it. The constructor picks a TTContentWrapper from the channel's cpKey and sdkChannelId,
 * and subscribes to the Bus for DPStartEvent. createTTNewsIfNeed builds the widget fragment only
 * when show has been called, the card is foreground, the view is attached, the context is an
 * Activity and the SDK has started. It is therefore called from show, from onAttachedToWindow and
 * from a successful start event, and whichever comes last builds it. A failed start shows the
 * error page, whose retry re-initializes the SDK; destroy is the only place the Bus listener is
 * removed.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.sdk.core.base.lib.infostream.tt.DPHolder;
import ticl.sdk.core.base.lib.infostream.tt.TTContentWrapper;
import ticl.sdk.core.base.lib.infostream.tt.TTDoubleFeedVideo;
import ticl.sdk.core.base.lib.infostream.tt.TTDrawDrama;
import ticl.sdk.core.base.lib.infostream.tt.TTDrawVideo;
import ticl.sdk.core.base.lib.infostream.tt.TTGridVideo;
import ticl.sdk.core.base.lib.infostream.tt.TTNews;
import ticl.c.c.c.c.infostream.ui.bus.Bus;
import ticl.c.c.c.c.infostream.ui.bus.BusEvent;
import ticl.c.c.c.c.infostream.ui.bus.IBusListener;
import ticl.c.c.c.c.infostream.ui.bus.event.DPStartEvent;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {

    public static final String TAG = "TTNewsCardView";
    private ChannelBean mChannelBean;
    /**
     * Set by show and never cleared; it keeps createTTNewsIfNeed from building the widget before
     * the card is first shown.
     */
    private boolean mShowCalled = false;
    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    /**
     * May be null (see newTTContentWrapper), and every use checks for null.
     */
    private TTContentWrapper mTTContentWrapper;
    private IBusListener mIBusListener;
    /**
     * Switches to the loading page and asks DPHolder to start the SDK again; the outcome arrives
     * later as a DPStartEvent.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    public TTNewsCardView(Context context, MultiChannel resp, PrireRaPage prireRaPage) {
        super(context, resp, prireRaPage);
        inflate(context, R.layout.smart_info_tt_news_card_view, this);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R.id.ttNewsCardCntr);
        mChannelBean = resp.getFirstChannel();
        setId(ViewUtils.generateViewId());
        // Created after the error and content views are looked up, since the wrapper is handed
        // this card.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
        Bus bus = Bus.getInstance();
        // An event can arrive before show or attach; the checks in createTTNewsIfNeed then skip
        // it, and a later show or attach builds the widget.
        mIBusListener = new IBusListener() {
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
        };
        bus.addListener(mIBusListener);
    }

    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (!isCardForeground()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }
        // isFragmentAdded lets repeated calls from show, attach and events build the fragment only
        // once.
        if (mTTContentWrapper == null || mTTContentWrapper.isFragmentAdded()) {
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
        // If the SDK has not started yet nothing happens here; a DPStartEvent with isSuccess true
        // calls this method again.
        boolean startSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", startSuccess);
        if (startSuccess) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    /**
     * A non-Activity context, or an unknown cpKey or sdkChannelId value, returns null, and the
     * card then shows nothing.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage prireRaPage) {
        TTContentWrapper ttContentWrapper = null;
        Context context = getContext();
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
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey()) || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(activity, this);
        }
        return ttContentWrapper;
    }

    @Override
    public void destroy() {
        // Removing the listener first stops start events from reaching a destroyed wrapper.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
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

    @Override
    public void hide() {
        super.hide();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // Hides the error or loading page while the card is in the background.
        mErrorView.setGone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        createTTNewsIfNeed();
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        // True only when a wrapper exists and it handled back itself; realExit is only logged.
        return mTTContentWrapper != null && mTTContentWrapper.onBackPressed();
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
        // The flag is set before createTTNewsIfNeed so that this call can pass its first check.
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }
        if (foreground) {
            // A null result is treated like success: only an explicit false shows the error page,
            // while null or true shows the loading page when a wrapper exists.
            Boolean isStartSuccess = DPHolder.getInstance().getStartDPSdkResult();
            if (isStartSuccess != null && !isStartSuccess) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if (mTTContentWrapper != null) {
                    mErrorView.showLoadingPage();
                }
            }
        }
    }
}
