/*
 * A news card that hosts a content widget from the DP SDK, chosen from the channel's cp key and
 * SDK channel id, with a loading or error page shown over it. The constructor inflates the layout,
 * picks the wrapper and registers a bus listener. A DPStartEvent either retries widget creation or
 * shows the error page, whose retry button restarts SDK initialization. createTTNewsIfNeed is
 * reached from show, onAttachedToWindow and the bus listener. It creates the widget fragment only
 * after show has run, while the card is in the foreground, the context is an Activity, the view is
 * attached and the SDK reports a successful start. destroy removes the listener and destroys the
 * wrapper.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import com.app.sdk.lflw.core.lib.infostream.tt.DPHolder;
import com.app.sdk.lflw.core.lib.infostream.tt.TTContentWrapper;
import com.app.sdk.lflw.core.lib.infostream.tt.TTDoubleFeedVideo;
import com.app.sdk.lflw.core.lib.infostream.tt.TTDrawDrama;
import com.app.sdk.lflw.core.lib.infostream.tt.TTDrawVideo;
import com.app.sdk.lflw.core.lib.infostream.tt.TTGridVideo;
import com.app.sdk.lflw.core.lib.infostream.tt.TTNews;
import gg.gg.gg.lflw.gg.a.infostream.ui.bus.Bus;
import gg.gg.gg.lflw.gg.a.infostream.ui.bus.BusEvent;
import gg.gg.gg.lflw.gg.a.infostream.ui.bus.IBusListener;
import gg.gg.gg.lflw.gg.a.infostream.ui.bus.event.DPStartEvent;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;
import app.content.feed.sdk.module.core.infostream.widget.ViewUtils;
import gg.gg.gg.lflw.gg.infostream.R;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private TTContentWrapper mTTContentWrapper;
    /**
     * Set on the first show call, including show(false), and never cleared, so widget creation is
     * allowed from then on.
     */
    private boolean mShowCalled = false;
    private NewsCardPagerErrorView mErrorView;
    private IBusListener mIBusListener;

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    public TTNewsCardView(Context context, MultiChannel mChannelResp, PrireRaPage mPrireRaPage) {
        super(context, mChannelResp, mPrireRaPage);
        inflate(context, R.layout.smart_info_tt_news_card_view, this);
        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);
        mChannelBean = mChannelResp.getFirstChannel();
        setId(ViewUtils.generateViewId());
        // The wrapper stays null for a non-Activity context or an unrecognised channel, so every
        // later use checks for null.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, mPrireRaPage);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
        // The listener is kept in a field so destroy can remove the same instance from the bus;
        // until then the bus holds a reference to this card.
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

    /**
     * Swaps the error page for the loading page and asks DPHolder to initialise the SDK again.
     */
    View.OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    @Override
    public void show(boolean show) {
        super.show(show);
        DebugLogUtil.d(TAG, "show foreground:" + show);
        mShowCalled = true;
        // Creation is attempted before the wrapper is shown, so on the first visible show the
        // fragment can be added and then shown in one pass.
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(show);
        }
        if (show) {
            // The result is a nullable Boolean: null means no start result yet, so only an
            // explicit false shows the error page. Otherwise, with a wrapper present, the loading
            // page is shown; with no wrapper the error view is left unchanged.
            Boolean success = DPHolder.getInstance().getStartDPSdkResult();
            if (success != null && !success) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
                return;
            }
            if (mTTContentWrapper != null) {
                mErrorView.showLoadingPage();
                return;
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // Hiding the card also hides whichever loading or error page was showing.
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

    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }
        if (!isCardForeground()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }
        // isFragmentAdded stops the fragment being added twice across the several callers of this
        // method.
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

        // If the SDK has not started yet nothing is created here; a later successful DPStartEvent
        // calls this method again.
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if (isStartSuccess) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    private TTContentWrapper newTTContentWrapper(ChannelBean mChannelBean, PrireRaPage mPrireRaPage) {
        TTContentWrapper mTTContentWrapper = null;
        // A context that is not an Activity gets no wrapper, as createTTNewsIfNeed expects.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        // For example, cp key "chuanshanjia-xiaoshipin" with SDK channel id "grid" gives
        // TTGridVideo, and any other id under that key gives null. "chuanshanjia-shipin" and
        // "chuanshanjia-tuwen" both give TTNews, "chuanshanjia-drama" gives TTDrawDrama, and any
        // other key gives null.
        if ("chuanshanjia-xiaoshipin".equals(mChannelBean.getCpKey())) {
            String chId = mChannelBean.getSdkChannelId();
            if ("draw".equals(chId)) {
                mTTContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(chId)) {
                mTTContentWrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(chId)) {
                mTTContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(mChannelBean.getCpKey()) || "chuanshanjia-tuwen".equals(mChannelBean.getCpKey())) {
            mTTContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(mChannelBean.getCpKey())) {
            mTTContentWrapper = new TTDrawDrama(activity, this);
        }
        return mTTContentWrapper;
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        if (mTTContentWrapper != null) {
            return mTTContentWrapper.onBackPressed();
        }
        return false;
    }

    @Override
    public void destroy() {
        Bus.getInstance().removeListener(mIBusListener);
        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }
}
