/*
 * A card page that hosts one content wrapper, chosen by the channel's cpKey and sdkChannelId, and
 * switches its error view between the loading and error states. createTTNewsIfNeed builds the
 * wrapper's fragment. It is called from show, from onAttachedToWindow and from a bus listener for
 * DPStartEvent. It proceeds only after show has run, while isCardForeground() holds, when attached
 * to a window, with an Activity context, once DPSdk reports a successful start, and only if the
 * fragment is not yet added. These triggers can arrive in any order, so whichever one completes
 * the conditions does the creation. destroy unregisters the bus listener and destroys the wrapper.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import smart.sdk.info.feed.core.app.infostream.tt.DPHolder;
import smart.sdk.info.feed.core.app.infostream.tt.TTContentWrapper;
import smart.sdk.info.feed.core.app.infostream.tt.TTDoubleFeedVideo;
import smart.sdk.info.feed.core.app.infostream.tt.TTDrawDrama;
import smart.sdk.info.feed.core.app.infostream.tt.TTDrawVideo;
import smart.sdk.info.feed.core.app.infostream.tt.TTGridVideo;
import smart.sdk.info.feed.core.app.infostream.tt.TTNews;
import tibl.f.f.f.f.a.infostream.ui.bus.Bus;
import tibl.f.f.f.f.a.infostream.ui.bus.BusEvent;
import tibl.f.f.f.f.a.infostream.ui.bus.IBusListener;
import tibl.f.f.f.f.a.infostream.ui.bus.event.DPStartEvent;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.a.infostream.widget.ViewUtils;
import tibl.f.f.f.f.infostream.R;

public class TTNewsCardView extends AbsNewsCardView {
    public static final String TAG = "TTNewsCardView";
    private ChannelBean mChannelBean;
    private FrameLayout mContentCntr;
    private NewsCardPagerErrorView mErrorView;
    private TTContentWrapper mTTContentWrapper;
    /**
     * Kept so destroy can remove the same listener instance it registered.
     */
    private IBusListener mIBusListener;
    /**
     * Set by the first show and never cleared. An attach or SDK start that comes before show
     * therefore creates nothing.
     */
    private boolean mShowCalled = false;

    public TTNewsCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        // The layout must provide errorPage and ttNewsCardCntr, which the next two lookups read.
        inflate(context, R.layout.smart_info_tt_news_card_view, this);
        mErrorView = findViewById(R.id.errorPage);
        mContentCntr = findViewById(R.id.ttNewsCardCntr);
        // Only the first channel of the MultiChannel is used.
        mChannelBean = multiChannel.getFirstChannel();

        // The id is set before the wrapper is built, so it is final by the time the wrapper is
        // constructed.
        setId(ViewUtils.generateViewId());
        // May be null, for a non-Activity context or an unmatched cpKey. Every later use checks
        // for null.
        mTTContentWrapper = newTTContentWrapper(mChannelBean, prireRaPage);
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
        Bus.getInstance().addListener(mIBusListener = new IBusListener() {
            @Override
            public void onBusEvent(BusEvent event) {
                if (event instanceof DPStartEvent) {
                    DebugLogUtil.d(TAG, "onBusEvent %s", event);
                    // A success retries creation, which is still subject to all the checks. A
                    // failure shows the error page with the retry listener.
                    if (((DPStartEvent) event).isSuccess) {
                        createTTNewsIfNeed();
                    } else {
                        mErrorView.showLoadErrorPage(mRetryOnClickListener);
                    }
                }
            }
        });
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

        // Stops the fragment from being added twice across repeated show and attach calls.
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

        // Checked directly even when triggered by a success event. Calls made before the SDK
        // starts return with no effect, and a later DPStartEvent tries again.
        boolean b = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "createTTNewsIfNeed isStartSuccess[%s]", b);

        if (b) {
            this.mTTContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
    }

    @Override
    public void destroy() {
        // The wrapper reference is kept after destroy.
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

        // Hiding always hides the error view. Only a later show with fromUser decides its state
        // again.
        mErrorView.setGone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());

        // Attaching may be the last condition to be met, so creation is attempted here too.
        createTTNewsIfNeed();
    }

    @Override
    public boolean onBackPressed(boolean realExist) {
        // Returns true only when a wrapper exists and reports that it consumed the back press.
        // realExist is only logged.
        DebugLogUtil.d(TAG, "onBackPressed realExit:" + realExist + ", mTTContentWrapper:" + mTTContentWrapper);

        // 内部已经消获得返回事件
        return mTTContentWrapper != null && mTTContentWrapper.onBackPressed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());
    }

    @Override
    public void show(boolean fromUser) {
        super.show(fromUser);
        DebugLogUtil.d(TAG, "show foreground:" + fromUser);

        // Set before the attempt so createTTNewsIfNeed gets past its first check.
        mShowCalled = true;
        createTTNewsIfNeed();

        // The wrapper is told to show even when its fragment has not been created yet.
        if (mTTContentWrapper != null) {
            mTTContentWrapper.show(fromUser);
        }

        // Only user-initiated shows change the error view.
        if (fromUser) {
            // A three-state result. Null means no result yet, false means the start failed and
            // shows the error page, and null or true shows the loading page when a wrapper exists.
            Boolean startResult = DPHolder.getInstance().getStartDPSdkResult();
            if (startResult != null && !startResult) {
                mErrorView.showLoadErrorPage(mRetryOnClickListener);
            } else {
                if (mTTContentWrapper != null) {
                    mErrorView.showLoadingPage();
                }
            }
        }
    }

    /**
     * Shows the loading page, then asks DPHolder to start the SDK again. The bus listener in the
     * constructor reacts to DPStartEvent.
     */
    View.OnClickListener mRetryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorView.showLoadingPage();
            DPHolder.getInstance().retryInitSDK();
        }
    };

    private TTContentWrapper newTTContentWrapper(ChannelBean channelBean, PrireRaPage prireRaPage) {
        TTContentWrapper contentWrapper = null;
        // A view built with a non-Activity context gets no wrapper.
        if (!(getContext() instanceof Activity)) {
            return null;
        }
        Activity ctx = ((Activity) getContext());
        // One cpKey picks a wrapper by sdkChannelId: "draw", "grid" or "double_feed". Any other id
        // leaves it null. Two other cpKeys share TTNews, one picks TTDrawDrama, and any other
        // cpKey returns null.
        if ("chuanshanjia-xiaoshipin".equals(channelBean.getCpKey())) {
            String sdkChannelId = channelBean.getSdkChannelId();
            if ("draw".equals(sdkChannelId)) {
                contentWrapper = new TTDrawVideo(ctx, this);
            } else if ("grid".equals(sdkChannelId)) {
                contentWrapper = new TTGridVideo(ctx, this);
            } else if ("double_feed".equals(sdkChannelId)) {
                contentWrapper = new TTDoubleFeedVideo(ctx, this);
            }
        } else if ("chuanshanjia-shipin".equals(channelBean.getCpKey()) || "chuanshanjia-tuwen".equals(channelBean.getCpKey())) {
            contentWrapper = new TTNews(ctx, this);
        } else if ("chuanshanjia-drama".equals(channelBean.getCpKey())) {
            contentWrapper = new TTDrawDrama(ctx, this);
        }
        return contentWrapper;
    }
}
