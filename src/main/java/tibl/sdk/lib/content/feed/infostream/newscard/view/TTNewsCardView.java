/*
 * Hosts one channel's SDK-provided content inside a feed card. The constructor picks a
 * TTContentWrapper from the channel's cp key and SDK channel id, and subscribes to the global Bus.
 * The wrapper's fragment is created only once show has been called, the card is in the foreground,
 * the view is attached within an Activity and DPSdk reports a successful start. Because these
 * conditions can arrive in any order, show, onAttachedToWindow and a successful DPStartEvent each
 * try again. The error view moves between loading and error pages as the SDK start result changes,
 * and destroy unsubscribes from the Bus.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.sdk.smart.lib.core.infostream.tt.DPHolder;
import tibl.sdk.smart.lib.core.infostream.tt.TTContentWrapper;
import tibl.sdk.smart.lib.core.infostream.tt.TTDoubleFeedVideo;
import tibl.sdk.smart.lib.core.infostream.tt.TTDrawDrama;
import tibl.sdk.smart.lib.core.infostream.tt.TTDrawVideo;
import tibl.sdk.smart.lib.core.infostream.tt.TTGridVideo;
import tibl.sdk.smart.lib.core.infostream.tt.TTNews;
import tibl.d.d.d.d.infostream.ui.bus.Bus;
import tibl.d.d.d.d.infostream.ui.bus.BusEvent;
import tibl.d.d.d.d.infostream.ui.bus.IBusListener;
import tibl.d.d.d.d.infostream.ui.bus.event.DPStartEvent;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;
import tibl.d.d.d.d.infostream.widget.ViewUtils;

/**
 * 展示头条卡片内容
 *
 */
public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";

    private FrameLayout mContentCntr;

    private ChannelBean mChannelBean;

    private TTContentWrapper mTTContentWrapper;

    /**
     * Set by the first show call and never cleared; until then no fragment is created, even if the
     * SDK is ready.
     */
    private boolean mShowCalled = false;

    private NewsCardPagerErrorView mErrorView;

    private IBusListener mIBusListener;

    /**
     * Shows the loading page and asks DPHolder to start the SDK again; the Bus listener then
     * reacts to the next DPStartEvent.
     */
    OnClickListener mRetryOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    public TTNewsCardView(Context context, MultiChannel channel, PrireRaPage parentPage) {
        super(context, channel, parentPage);

        inflate(context, R.layout.smart_info_tt_news_card_view, this);

        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);
        mChannelBean = channel.getFirstChannel();

        // Assigned before the wrapper is built, so this view already has its id when the wrapper
        // receives it.
        setId(ViewUtils.generateViewId());

        // May be null for a non-Activity context or an unknown channel type; later calls then skip
        // the wrapper.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, parentPage);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());

        mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                // Events other than DPStartEvent are ignored.
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    if (((DPStartEvent) event).isSuccess) {
                        // A successful start builds the fragment only if the other guards in
                        // createTTNewsIfNeed also pass.
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        };
        // Stays registered for the life of the card; destroy must be called to remove it.
        Bus.getInstance().addListener(mIBusListener);
    }

    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mErrorView;
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);

        DebugLogUtil.d(TAG, "show foreground:" + foreground);

        // Marked before createTTNewsIfNeed, which returns early until this flag is set.
        mShowCalled = true;
        createTTNewsIfNeed();
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(foreground);
        }

        if (foreground) {
            // null and true both fall through; only an explicit false shows the error page with
            // the retry action.
            Boolean startDPSdkResult = DPHolder.getInstance().getStartDPSdkResult();
            if (startDPSdkResult != null && !startDPSdkResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else if (mTTContentWrapper != null) {
                // Without a wrapper no loading page is shown, so an unsupported channel leaves the
                // error view as it was.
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
        // The error view is hidden whenever the card leaves the screen; a later foreground show
        // restores the loading or error page.
        mErrorView.setGone();
    }

    @Override
    public void destroy() {
        Bus.getInstance().removeListener(mIBusListener);

        if (mTTContentWrapper != null) {
            mTTContentWrapper.onDestroy();
        }
    }

    /**
     * @return {@code true} 表示已经处理掉返回事件
     */
    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExit + ", mTTContentWrapper:" + mTTContentWrapper);
        // Returns false when there is no wrapper, so the back press falls through to the caller.
        return mTTContentWrapper != null
                && mTTContentWrapper.onBackPressed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
        // Covers the case where show ran before the view joined a window.
        createTTNewsIfNeed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    public FrameLayout getContentCntr() {
        return mContentCntr;
    }

    /**
     * 动态添加头条碎片
     *
     */
    private void createTTNewsIfNeed() {
        // Each guard logs and returns; the wrapper's isFragmentAdded check keeps repeated calls
        // from adding a second fragment.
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

        // If the SDK has not started yet nothing happens here; a later successful DPStartEvent
        // calls back in.
        boolean startSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", startSuccess);
        if (startSuccess) {
            mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    /**
     * 按频道的cp类型创建对应的头条内容包装
     *
     * @param channelBean 单个子频道数据模型
     */
    private TTContentWrapper newTTContentWrapper(final ChannelBean channelBean, PrireRaPage parentPage) {
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) getContext();
        TTContentWrapper wrapper = null;
        // The cp key picks the content family, and for the short-video key the SDK channel id
        // picks the layout; any other id leaves the wrapper null. Example: cp key
        // chuanshanjia-xiaoshipin with id grid yields TTGridVideo.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();

            if ("draw".equals(sdkChannelId)) {
                // 沉浸式视频流
                wrapper = new TTDrawVideo(activity, this);
            } else if ("grid".equals(sdkChannelId)) {
                // 宫格视频流
                wrapper = new TTGridVideo(activity, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                // 双列视频流
                wrapper = new TTDoubleFeedVideo(activity, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey())
                || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            wrapper = new TTNews(activity, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            // 沉浸式短剧视频流
            wrapper = new TTDrawDrama(activity, this);
        }
        return wrapper;
    }
}
