/*
 * A news card that embeds a content feed from the DPSdk, choosing the wrapper type from the
 * channel's cp key and SDK channel id. Embedding is deferred until show has been called, the card
 * is in the foreground, the view is attached and the SDK has started; show, attachment and a
 * successful start event on the bus each try again. The error view shows a loading page, or an
 * error page whose retry re-inits the SDK. destroy removes the bus listener and destroys the
 * wrapper.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.sdk.core.lib.feed.module.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.tt.DPHolder;
import ticl.c.c.c.c.a.infostream.tt.TTContentWrapper;
import ticl.c.c.c.c.a.infostream.tt.TTDoubleFeedVideo;
import ticl.c.c.c.c.a.infostream.tt.TTDrawDrama;
import ticl.c.c.c.c.a.infostream.tt.TTDrawVideo;
import ticl.c.c.c.c.a.infostream.tt.TTGridVideo;
import ticl.c.c.c.c.a.infostream.tt.TTNews;
import ticl.sdk.ext.lib.core.module.infostream.ui.bus.Bus;
import ticl.sdk.ext.lib.core.module.infostream.ui.bus.BusEvent;
import ticl.sdk.ext.lib.core.module.infostream.ui.bus.IBusListener;
import ticl.sdk.ext.lib.core.module.infostream.ui.bus.event.DPStartEvent;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;
import ticl.sdk.core.lib.feed.infostream.R;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    /**
     * Set on the first show call and never cleared; until then nothing is embedded.
     */
    private boolean mShowCalled = false;
    private FrameLayout mContentCntr;
    private TTContentWrapper mTTContentWrapper;
    private NewsCardPagerErrorView mErrorView;

    private ChannelBean mChannelBean;
    private IBusListener mIBusListener;


    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        RelativeLayout.inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);

        mChannelBean = multiChannel.getFirstChannel();
        // Each instance gets a new generated id.
        setId(ViewUtils.generateViewId());
        // The wrapper is null for a non-Activity context or an unmatched channel, so every later
        // use checks for null.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        // The listener is registered here and removed only in destroy.
        Bus bus = Bus.getInstance();
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    if (((DPStartEvent) event).isSuccess) {
                        // A successful start only retries the embed; all the guards in
                        // createTTNewsIfNeed still apply.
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
     * Each guard returns early and leaves state unchanged, so a later trigger can try again;
     * isFragmentAdded keeps the fragment from being created twice.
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

        // If the SDK has not started yet, nothing happens here; the success branch of the bus
        // listener calls this again.
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if (isStartSuccess) {
            mTTContentWrapper.initDPWidgetFragment(((Activity) getContext()));
        }
    }

    private TTContentWrapper newTTContentWrapper(ChannelBean channel, PrireRaPage prireRaPage) {
        // A context that is not an Activity gets no wrapper, as createTTNewsIfNeed expects.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        TTContentWrapper ttContentWrapper = null;
        // Calling equals on the literal makes a null cp key fall through to a null wrapper;
        // xiaoshipin needs an SDK channel id of draw, grid or double_feed.
        if ("chuanshanjia-xiaoshipin".equals(channel.getCpKey())) {
            String sdkChannelId = channel.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channel.getCpKey()) || "chuanshanjia-tuwen".equals(channel.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channel.getCpKey())){
            ttContentWrapper = new TTDrawDrama(activity, this);

        }
        return ttContentWrapper;
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        DebugLogUtil.d(TAG, "show foreground:" + show);
        mShowCalled = true;
        // createTTNewsIfNeed runs before the wrapper's show call, and both run whether show is
        // true or false.
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(show);
        }

        if (show) {
            // The result is a Boolean: null means no result yet. Only an explicit false shows the
            // error page; null or true shows the loading page when a wrapper exists.
            Boolean result = DPHolder.getInstance().getStartDPSdkResult();
            if (result != null && !result) {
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
        // Hiding the card also hides any loading or error page.
        mErrorView.setGone();
    }

    /**
     * Retry shows the loading page before asking DPHolder to init the SDK again.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        // Attachment can come after show, so this is another point where the embed can succeed.
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }


    @Override
    public void destroy() {
        // Removing the listener stops the bus from calling back into this card.
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        if (mTTContentWrapper != null) {
            // Back presses go to the wrapper; with no wrapper, false is returned.
            return mTTContentWrapper.onBackPressed();
        }
        return false;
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
