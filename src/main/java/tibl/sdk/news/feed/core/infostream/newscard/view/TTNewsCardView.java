/*
 * A card that hosts one content-SDK widget, chosen from the first channel's cp key and SDK channel
 * id. The constructor inflates the layout, builds the wrapper and registers a listener on the
 * singleton Bus for SDK start events. createTTNewsIfNeed is the single gate for creating the
 * widget. show, onAttachedToWindow and a successful start event all call it, and it only proceeds
 * once every precondition holds. show also switches the error view between the loading and retry
 * pages. destroy must run to take the listener back off the Bus.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.R$layout;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.smart.info.core.infostream.tt.DPHolder;
import tibl.sdk.smart.info.core.infostream.tt.TTContentWrapper;
import tibl.sdk.smart.info.core.infostream.tt.TTDoubleFeedVideo;
import tibl.sdk.smart.info.core.infostream.tt.TTDrawDrama;
import tibl.sdk.smart.info.core.infostream.tt.TTDrawVideo;
import tibl.sdk.smart.info.core.infostream.tt.TTGridVideo;
import tibl.sdk.smart.info.core.infostream.tt.TTNews;
import tibl.f.f.f.f.infostream.ui.bus.Bus;
import tibl.f.f.f.f.infostream.ui.bus.BusEvent;
import tibl.f.f.f.f.infostream.ui.bus.IBusListener;
import tibl.f.f.f.f.infostream.ui.bus.event.DPStartEvent;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class TTNewsCardView extends AbsNewsCardView {

    public static final String TAG = "TTNewsCardView";
    private FrameLayout mContentCntr;
    /**
     * Set by the first show and never cleared, so later attach and start-event calls may create
     * the widget even after hide.
     */
    private boolean mShowCalled = false;

    private ChannelBean mChannelBean;

    private TTContentWrapper mTTContentWrapper;

    private NewsCardPagerErrorView mErrorView;

    private IBusListener mIBusListener;

    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage ctrlNewsCardPager) {
        super(context, multiChannel, ctrlNewsCardPager);

        RelativeLayout.inflate(context, R$layout.smart_info_tt_news_card_view, this);

        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mContentCntr = (FrameLayout) findViewById(R$id.ttNewsCardCntr);

        // Only the first channel of the MultiChannel is used to pick the content.
        mChannelBean = multiChannel.getFirstChannel();

        setId(ViewUtils.generateViewId());

        mTTContentWrapper = newTTContentWrapper(mChannelBean, ctrlNewsCardPager);

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        Bus bus = Bus.getInstance();
        // This anonymous listener holds a reference to the card, and the singleton Bus keeps it
        // until destroy removes it. A failed start shows the retry page whether or not the card is
        // in the foreground.
        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent busEvent) {
                if (busEvent instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", busEvent);
                    DPStartEvent startEvent = (DPStartEvent) busEvent;
                    if (startEvent.isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        bus.addListener(mIBusListener);
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        if (mTTContentWrapper != null) {
            // Back handling goes to the wrapper. Without a wrapper, this returns false.
            return mTTContentWrapper.onBackPressed();
        }
        return false;
    }

    private TTContentWrapper newTTContentWrapper(ChannelBean channelResp, PrireRaPage ctrlNewsCardPager) {
        // A context that is not an Activity gets no wrapper, as createTTNewsIfNeed expects.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();

        TTContentWrapper ttContentWrapper = null;
        // Example: key "chuanshanjia-xiaoshipin" with id "grid" gives TTGridVideo, and
        // "chuanshanjia-shipin" and "chuanshanjia-tuwen" both give TTNews. Any other key, or an
        // unmatched id under the first key, leaves the wrapper null. Then nothing is loaded, and
        // show never puts up the loading page.
        if ("chuanshanjia-xiaoshipin".equals(channelResp.getCpKey())) {
            String sdkChannelId = channelResp.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                ttContentWrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                ttContentWrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                ttContentWrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelResp.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-tuwen".equals(channelResp.getCpKey())) {
            ttContentWrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channelResp.getCpKey())) {
            ttContentWrapper = new TTDrawDrama(activity, this);
        }
        return ttContentWrapper;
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
        if (mShowCalled == false) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if (isCardForeground() == false) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed 不在前台显示, 不加载");
            return;
        }

        // isFragmentAdded stops a second creation when show, attach and bus events arrive more
        // than once.
        if (mTTContentWrapper == null || mTTContentWrapper.isFragmentAdded()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mTTContentWrapper is null or isFragmentAdded");
            return;
        }

        if (!(getContext() instanceof Activity)) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed ctx is not Activity");
            return;
        }

        if (isAttachedToWindow() == false) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            // 未依附到Window，show不能保证在onAttachToWindow之前调用
            // 例如列表滚动
            return;
        }

        // When the SDK has not started yet, nothing happens here. A later successful DPStartEvent
        // calls this method again.
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", isStartSuccess);
        if (isStartSuccess) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);

        DebugLogUtil.d(TAG, "show foreground:"+foreground);

        // Set before the gate runs, so this same call can already pass the first check.
        mShowCalled = true;

        createTTNewsIfNeed();

        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }

        // 切换到当前界面的时候，如果sdk未初始化成功，显示错误界面
        if (foreground) {
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            // null is treated like success: only an explicit false shows the retry page.
            // Otherwise, when a wrapper exists, the loading page is shown.
            if (startDPSdkResult != null && startDPSdkResult == false) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else if (mTTContentWrapper != null) {
                mErrorView.showLoadingPage();
            }
        }
    }

    @Override
    public void hide() {
        super.hide();

        if (mTTContentWrapper != null) {
            mTTContentWrapper.hide();
        }

        // Any loading or error page is hidden together with the card.
        mErrorView.setGone();
    }

    @Override
    public void destroy() {
        // Taking the listener off here stops later start events from reaching a destroyed card.
        Bus bus = Bus.getInstance();
        bus.removeListener(mIBusListener);

        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    /**
     * Shows loading and asks DPHolder to start the SDK again. The result comes back through the
     * bus listener as a DPStartEvent.
     */
    View.OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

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
