/*
 * Hosts a DPSdk content fragment inside a news card. It builds a TTContentWrapper subclass chosen
 * from the first channel's cp key and SDK channel id. The fragment is created only when show has
 * been called, the card is in the foreground, the context is an Activity, the view is attached and
 * DPSdk reports a successful start. Creation is attempted from show, onAttachedToWindow and each
 * DPStartEvent on the bus, so whichever comes last triggers it. A failed start shows an error page
 * whose retry button re-inits the SDK, and destroy must be called to unregister the bus listener.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.feed.core.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.tt.DPHolder;
import ticl.h.h.h.h.a.infostream.tt.TTContentWrapper;
import ticl.h.h.h.h.a.infostream.tt.TTDoubleFeedVideo;
import ticl.h.h.h.h.a.infostream.tt.TTDrawDrama;
import ticl.h.h.h.h.a.infostream.tt.TTDrawVideo;
import ticl.h.h.h.h.a.infostream.tt.TTGridVideo;
import ticl.h.h.h.h.a.infostream.tt.TTNews;
import ticl.h.h.h.h.a.infostream.ui.bus.Bus;
import ticl.h.h.h.h.a.infostream.ui.bus.BusEvent;
import ticl.h.h.h.h.a.infostream.ui.bus.IBusListener;
import ticl.h.h.h.h.a.infostream.ui.bus.event.DPStartEvent;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;
import ticl.sdk.feed.core.lib.infostream.R;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    /**
     * First channel of the MultiChannel; its cp key and SDK channel id decide which wrapper is
     * built.
     */
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    private IBusListener mIBusListener;
    /**
     * Set by the first show and never cleared, so an attach or bus event arriving before any show
     * does not create the fragment.
     */
    private boolean mShowCalled = false;

    /**
     * Null when the context is not an Activity or the channel matches no case in
     * newTTContentWrapper; every use checks for null.
     */
    private TTContentWrapper mTTContentWrapper;

    public TTNewsCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
        RelativeLayout.inflate(context, R.layout.smart_info_tt_news_card_view, this);
        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);

        mChannelBean = channel.getFirstChannel();
        setId(ViewUtils.generateViewId());
        mTTContentWrapper = newTTContentWrapper(mChannelBean, page);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        // Kept in a field so destroy can remove it. A successful start retries creation; a failed
        // one shows the error page with the retry listener.
        Bus.getInstance().addListener(mIBusListener = new IBusListener(){
            @Override
            public void onBusEvent(BusEvent event) {
                if(event instanceof DPStartEvent){
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);

                    if(((DPStartEvent) event).isSuccess){
                        createTTNewsIfNeed();
                    }else{
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        });
    }

    /**
     * Switches the error view to loading before re-initialising the SDK, so the user sees progress
     * until the next DPStartEvent arrives.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    /**
     * Each guard logs and returns early. The isFragmentAdded check makes repeated calls from show,
     * attach and bus events harmless once the fragment exists.
     */
    private void createTTNewsIfNeed(){
        if (!mShowCalled){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if(!isCardForeground()){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return ;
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

        // Even with every view condition met, creation waits for the SDK; a later successful
        // DPStartEvent calls this method again.
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if(isStartSuccess){
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    private TTContentWrapper newTTContentWrapper(ChannelBean bean, PrireRaPage parentPage) {
        // A context that is not an Activity gets no wrapper, matching the check in
        // createTTNewsIfNeed.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        TTContentWrapper ttContentWrapper = null;
        // For example, cp key "chuanshanjia-xiaoshipin" with channel id "grid" yields a
        // TTGridVideo, while an unmatched channel id under that key leaves the wrapper null.
        if ("chuanshanjia-xiaoshipin".equals(bean.getCpKey())) {
            String sdkChannelId = bean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            } else  if("double_feed".equals(sdkChannelId)){
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(bean.getCpKey())
            || "chuanshanjia-tuwen".equals(bean.getCpKey())){
            ttContentWrapper = new TTNews(activity, this);
        } else if("chuanshanjia-drama".equals(bean.getCpKey())){
            ttContentWrapper = new TTDrawDrama(activity, this);
        }
        return ttContentWrapper;
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        // Attachment may be the last missing condition, so creation is retried here.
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
        mShowCalled = true;
        // Creation runs before the wrapper's show, so a fragment created here also receives that
        // show call.
        createTTNewsIfNeed();

        if(mTTContentWrapper != null){
            mTTContentWrapper.show(foreground);
        }

        if (foreground) {

            // A null result means the start has not finished and is treated like success. The
            // loading page shows only when a wrapper exists, while a false result shows the error
            // page even without one.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if(startDPSdkResult == null || startDPSdkResult){
                if (mTTContentWrapper != null) {
                    mErrorView.showLoadingPage();
                }
            }else{
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        if(mTTContentWrapper != null){
            mTTContentWrapper.hide();
        }
        // Hiding the card also collapses any loading or error page so it does not linger.
        mErrorView.setGone();
    }

    @Override
    public void destroy() {
        // After this, bus events no longer reach the card, so no fragment creation or error page
        // can be triggered on a destroyed view.
        Bus.getInstance().removeListener(mIBusListener);

        if(mTTContentWrapper != null){
            mTTContentWrapper.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:"+realExit+", mTTContentWrapper:"+mTTContentWrapper);
        // Back is consumed only when a wrapper exists and its own onBackPressed returns true;
        // otherwise false lets the caller handle it.
        return mTTContentWrapper != null && mTTContentWrapper.onBackPressed();
    }
}
