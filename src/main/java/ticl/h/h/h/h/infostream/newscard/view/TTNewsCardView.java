/*
 * Embeds a third-party content feed in a news card page. The constructor inflates a layout holding
 * an error page and a content container, picks a TTContentWrapper variant from the first channel,
 * and registers a listener on the global Bus. The feed fragment is created lazily by
 * createTTNewsIfNeed. That method is invoked from show, from onAttachedToWindow and from a
 * successful DPStartEvent, so whichever of these conditions is met last triggers creation. destroy
 * must be called to unregister the bus listener.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import ticl.lib.sdk.feed.news.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.lib.sdk.feed.news.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.tt.DPHolder;
import ticl.h.h.h.h.infostream.tt.TTContentWrapper;
import ticl.h.h.h.h.infostream.tt.TTDoubleFeedVideo;
import ticl.h.h.h.h.infostream.tt.TTDrawDrama;
import ticl.h.h.h.h.infostream.tt.TTDrawVideo;
import ticl.h.h.h.h.infostream.tt.TTGridVideo;
import ticl.h.h.h.h.infostream.tt.TTNews;
import ticl.h.h.h.h.infostream.ui.bus.Bus;
import ticl.h.h.h.h.infostream.ui.bus.BusEvent;
import ticl.h.h.h.h.infostream.ui.bus.IBusListener;
import ticl.h.h.h.h.infostream.ui.bus.event.DPStartEvent;
import ticl.h.h.h.h.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {

    public static final String TAG = "TTNewsCardView";
    private FrameLayout mContentCntr;
    private ChannelBean mChannelBean;

    private NewsCardPagerErrorView mErrorView;
    private TTContentWrapper mTTContentWrapper;
    //true表示show已经调过
    private boolean mShowCalled = false;
    private IBusListener mIBusListener;

    public TTNewsCardView(Context context, MultiChannel channel, PrireRaPage adapter) {
        super(context, channel, adapter);

        RelativeLayout.inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R.id.ttNewsCardCntr);

        mChannelBean = channel.getFirstChannel();

        setId(ViewUtils.generateViewId());

        // The wrapper may be null, so every later use of mTTContentWrapper checks for it first.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, adapter);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        Bus instance = Bus.getInstance();
        // A successful start event only retries creation, which is still subject to every gate in
        // createTTNewsIfNeed. A failed start shows the error page with a retry button instead.
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent busEvent) {
                if (busEvent instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", busEvent);
                    DPStartEvent event = (DPStartEvent) busEvent;
                    if (event.isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        instance.addListener(mIBusListener);
    }

    /**
     * Switches the error view to loading before re-initialising the SDK. Nothing here waits for
     * the outcome; it is handled when the bus listener receives a DPStartEvent.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    /**
     * Each gate only logs and returns, so this can be called repeatedly from any trigger. The
     * isFragmentAdded check keeps the fragment from being added twice. If DPSdk has not started
     * successfully, nothing is created here, and creation waits for a later DPStartEvent or show.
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

        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if (isStartSuccess) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    /**
     * Returns null for an unknown cp key or video sub-channel id, or for a context that is not an
     * Activity; callers check for null.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage adapterCtx) {
        TTContentWrapper ret = null;
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity ctx = (Activity) this.getContext();
        // For example, this cp key with sdk channel id "grid" yields a TTGridVideo. Any other
        // sub-channel id leaves ret null.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ret = new TTDrawVideo(ctx, this);
            } else if ("grid".equals(sdkChannelId)) {
                ret = new TTGridVideo(ctx, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ret = new TTDoubleFeedVideo(ctx, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey()) ||
                "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ret = new TTNews(ctx, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())){
            ret = new TTDrawDrama(ctx, this);
        }
        return ret;
    }

    @Override
    public void destroy() {

        // The listener is removed first so that a late start event cannot try to create content
        // for a wrapper that is being destroyed.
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
        // Hiding the error view means a card that is shown again does not display a stale error;
        // show re-evaluates which page to display.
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
        // The result is the wrapper's decision, where true means the back press was consumed.
        // realExit is only logged, and without a wrapper the back press is never intercepted.
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        if (mTTContentWrapper != null) {
            boolean interceptBack = mTTContentWrapper.onBackPressed();
            return interceptBack;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public void show(boolean userVisibleHint) {
        super.show(userVisibleHint);
        DebugLogUtil.d(TAG, "show foreground:" + userVisibleHint);
        // The flag must be set before createTTNewsIfNeed, which returns early while it is false.
        // hide never resets it, so after the first show, later attach or bus events can still
        // create content.
        mShowCalled = true;

        createTTNewsIfNeed();

        if (mTTContentWrapper != null) {
            // This is called after the creation attempt, so a fragment created just above also
            // receives the visibility hint.
            mTTContentWrapper.show(userVisibleHint);
        }

        if (userVisibleHint) {
            // The start result has three states. Null means the start has not finished and is
            // treated like success, showing the loading page. Only an explicit false shows the
            // error page. Loading is shown only when a wrapper exists, and neither page is touched
            // when userVisibleHint is false.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if (startDPSdkResult != null && false == startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if (mTTContentWrapper != null) {
                    mErrorView.showLoadingPage();
                }
            }
        }
    }
}
