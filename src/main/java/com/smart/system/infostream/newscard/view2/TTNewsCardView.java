/*
 * A card that hosts one feed from the DP SDK, using a TTContentWrapper chosen by the first
 * channel's cp key and SDK channel id. Loading waits for several conditions: show has been called,
 * the card is in the foreground, the view is attached, the context is an Activity and the SDK has
 * started. show, onAttachedToWindow and the bus success event each call createTTNewsIfNeed, so
 * whichever comes last starts loading. A failed SDK start shows an error page, whose retry starts
 * initialization again.
 */
package com.smart.system.infostream.newscard.view2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.tt.DPHolder;
import com.smart.system.infostream.tt.TTContentWrapper;
import com.smart.system.infostream.tt.TTDoubleFeedVideo;
import com.smart.system.infostream.tt.TTDrawDrama;
import com.smart.system.infostream.tt.TTDrawVideo;
import com.smart.system.infostream.tt.TTGridVideo;
import com.smart.system.infostream.tt.TTNews;
import com.smart.system.infostream.ui.bus.Bus;
import com.smart.system.infostream.ui.bus.BusEvent;
import com.smart.system.infostream.ui.bus.IBusListener;
import com.smart.system.infostream.ui.bus.event.DPStartEvent;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.infostream.R;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    /**
     * Kept so destroy can unregister it; until then the Bus singleton holds a reference to this
     * card.
     */
    private IBusListener mIBusListener;
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    /**
     * Set by the first show and never cleared, so a later attach or SDK event can still load
     * content, subject to the foreground check.
     */
    private boolean mShowCalled = false;
    private TTContentWrapper mTTContentWrapper;
    /**
     * Shows the loading page and asks DPHolder to retry starting the SDK; the constructor's bus
     * listener handles any DPStartEvent that follows.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };
    private NewsCardPagerErrorView mErrorView;

    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);
        mChannelBean = multiChannel.getFirstChannel();
        setId(ViewUtils.generateViewId());
        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        // 监听初始化结果
        Bus bus = Bus.getInstance();
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                // Other bus events are ignored, and a success event loads only if every other
                // check in createTTNewsIfNeed also passes.
                if(event instanceof DPStartEvent){
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    DPStartEvent dpStartEvent = (DPStartEvent) event;
                    if(dpStartEvent.isSuccess){
                        createTTNewsIfNeed();
                    }else{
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
        // isFragmentAdded makes repeated calls harmless once content is in place, and a null
        // wrapper (an unknown channel or a non-Activity context) never loads.
        if(mTTContentWrapper == null || mTTContentWrapper.isFragmentAdded()){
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

        // If the SDK has not started yet nothing happens here, and a successful DPStartEvent calls
        // this method again.
        boolean startSDK = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", startSDK);
        if (startSDK) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage page) {
        // A context that is not an Activity gets no wrapper, as createTTNewsIfNeed expects.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        TTContentWrapper ttContentWrapper = null;
        // An unknown cp key, or "chuanshanjia-xiaoshipin" with an SDK channel id other than the
        // three below, leaves the wrapper null. Each wrapper receives this card as its host.
        if("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())){
            String sdkChannelId = channelBean.getSdkChannelId();
            if("draw".equals(sdkChannelId)){
                ttContentWrapper = new TTDrawVideo(activity, this);
            }else if("grid".equals(sdkChannelId)){
                ttContentWrapper = new TTGridVideo(activity, this);
            }else if("double_feed".equals(sdkChannelId)){
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        }else if("chuanshanjia-shipin".equals(channelBean.getCpKey())
                || "chuanshanjia-tuwen".equals(channelBean.getCpKey())){
            ttContentWrapper = new TTNews(activity, this);
        }else if("chuanshanjia-drama".equals(channelBean.getCpKey())){
            ttContentWrapper = new TTDrawDrama(activity, this);
        }
        return ttContentWrapper;
    }

    @Override
    public void destroy() {
        // Must be called so the bus stops calling into this card; it also lets the wrapper release
        // its content.
        Bus.getInstance().removeListener(mIBusListener);
        if(mTTContentWrapper != null){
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
        if(mTTContentWrapper != null){
            mTTContentWrapper.hide();
        }
        // The error or loading page is hidden as well, so the next show decides afresh what to
        // display.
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
        // realExit is only logged; the back press is consumed only when a wrapper exists and
        // handles it.
        return mTTContentWrapper != null && mTTContentWrapper.onBackPressed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public void show(boolean firstShowOrShowSource) {
        super.show(firstShowOrShowSource);
        DebugLogUtil.d(TAG, "show foreground:" + firstShowOrShowSource);
        // Must be set before createTTNewsIfNeed, because the first check there reads it.
        mShowCalled = true;
        createTTNewsIfNeed();
        if(mTTContentWrapper != null){
            mTTContentWrapper.show(firstShowOrShowSource);
        }

        // On every show, the error page appears only if the SDK start is known to have failed; on
        // first show an unknown result, null, shows loading.
        Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
        if(startDPSdkResult != null && !startDPSdkResult){
            mErrorView.showLoadErrorPage(mRetryOnClickListener);
        }else if(firstShowOrShowSource && mTTContentWrapper != null){
            mErrorView.showLoadingPage();
        }
    }
}
