/*
 * Hosts one content widget inside a news card, choosing the wrapper type from the channel's cp key
 * and sdk channel id when the card is built. The widget's fragment is created lazily by
 * createTTNewsIfNeed, which runs after show, after attach to a window, and after a successful
 * start event on the bus. It acts only once show has run, the card is in the foreground, the
 * context is an Activity, the view is attached and the SDK has started. Until then the error view
 * shows either a loading page or a load-error page whose retry button asks DPHolder to start the
 * SDK again. destroy unregisters the bus listener and destroys the wrapper.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.tt.DPHolder;
import gg.gg.gg.lflw.gg.infostream.tt.TTContentWrapper;
import gg.gg.gg.lflw.gg.infostream.tt.TTDoubleFeedVideo;
import gg.gg.gg.lflw.gg.infostream.tt.TTDrawDrama;
import gg.gg.gg.lflw.gg.infostream.tt.TTDrawVideo;
import gg.gg.gg.lflw.gg.infostream.tt.TTGridVideo;
import gg.gg.gg.lflw.gg.infostream.tt.TTNews;
import gg.gg.gg.lflw.gg.infostream.ui.bus.Bus;
import gg.gg.gg.lflw.gg.infostream.ui.bus.BusEvent;
import gg.gg.gg.lflw.gg.infostream.ui.bus.IBusListener;
import gg.gg.gg.lflw.gg.infostream.ui.bus.event.DPStartEvent;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

/**
 * 穿山甲内容卡片
 */

public class TTNewsCardView extends AbsNewsCardView{
    public static final String TAG = "TTNewsCardView";
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    private TTContentWrapper mTTContentWrapper;
    private IBusListener mIBusListener;
    private boolean mShowCalled = false;

    public TTNewsCardView(Context context, MultiChannel channelRespWrapper, PrireRaPage prireRaPage) {
        super(context, channelRespWrapper, prireRaPage);

        inflate(context, R.layout.smart_info_tt_news_card_view, this);
        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R.id.ttNewsCardCntr);

        mChannelBean = channelRespWrapper.getFirstChannel();
        // A generated id gives each card its own view id, which appears in the log lines.
        setId(ViewUtils.generateViewId());

        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:"+getId());
        // The listener is kept in a field so destroy can remove it from the shared bus; a failed
        // start event puts up the error page with the retry handler.
        Bus.getInstance().addListener(mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                if(event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    if(((DPStartEvent) event).isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        });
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
     * Retry swaps the error page to loading and asks DPHolder to start the SDK again.
     */
    OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:"+foreground);
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }
        // The start result is a nullable Boolean: only an explicit false shows the error page.
        // Null or true shows loading, and only when a wrapper exists.
        if(foreground) {
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if(startDPSdkResult != null && !startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if(mTTContentWrapper != null){
                    mErrorView.showLoadingPage();
                }
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        if(mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }
        // Hiding clears whatever page was showing; the next foreground show picks loading or error
        // afresh.
        mErrorView.setGone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow "+getId());
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow "+getId());
    }

    private void createTTNewsIfNeed() {
        // Each guard logs and returns, so show, attach and the bus can all call this repeatedly;
        // whichever call comes last with every condition met creates the fragment.
        if(!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if(!isCardForeground()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }

        // isFragmentAdded keeps a second call from creating another fragment; a null wrapper, from
        // an unsupported channel, also ends here.
        if(mTTContentWrapper != null && !mTTContentWrapper.isFragmentAdded()) {
            if(!(getContext() instanceof Activity)) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
                return;
            }

            if(!isAttachedToWindow()) {
                DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
                return;
            }
            boolean isStartSuccess = DPSdk.isStartSuccess();
            DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
            // When the SDK has not started, nothing is created here; the bus listener calls back
            // in when a successful start event arrives.
            if (isStartSuccess) { //init TTSDK
                mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
            }
        } else {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
        }
    }

    /**
     * Returns null for an unknown cp key, or an unknown sdk id under xiaoshipin. The card then
     * never loads content. A context that is not an Activity also gives null.
     */
    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage prireRaPage) {
        TTContentWrapper ttNews = null;
        if(!(getContext() instanceof Activity)) {
            return null;
        }
        Activity ctx = (Activity) getContext();
        // Under the small-video key, the sdk channel id chooses the draw, grid or double-feed
        // layout; the video and picture-text keys share one news wrapper.
        if("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChId = channelBean.getSdkChannelId();
            if("draw".equals(sdkChId)) {
                ttNews = new TTDrawVideo(ctx, this);
            } else if("grid".equals(sdkChId)) {
                ttNews = new TTGridVideo(ctx, this);
            } else if("double_feed".equals(sdkChId)) {
                ttNews = new TTDoubleFeedVideo(ctx, this);
            }
        } else if("chuanshanjia-shipin".equals(channelBean.getCpKey())
                || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            ttNews = new TTNews(ctx, this);
        } else if("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            ttNews = new TTDrawDrama(ctx, this);
        }
        return ttNews;
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:"+realExit+", mTTContentWrapper:"+mTTContentWrapper);
        // True means the wrapper consumed the back press; realExit is only logged.
        if(mTTContentWrapper != null && mTTContentWrapper.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Removing the listener stops bus events from reaching this card after it is destroyed.
        Bus.getInstance().removeListener(mIBusListener);
        if(mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }
}
