/*
 * Shows a CpuAdView content feed inside a card, covered by a NewsCardPagerErrorView that shows
 * loading and error pages. The CpuAdView is created on the first show while resumed; after that,
 * shows resume it, hide pauses it and destroy releases it. The loading page is hidden by a delayed
 * runnable or by the first impression callback. A failed load swaps in a network or load error
 * page, and clicking that page requests the data again. Impressions and clicks go to the stats
 * utility, with type 1 for ad events and 2 for content events.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.ArrayList;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.PrireRaConfig;
import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    /**
     * Null until fetchCPUVideo runs on the first resumed show, which is why hide, destroy, back
     * handling and the retry listener all check it before use.
     */
    private CpuAdView mCpuView;
    /**
     * 自带加载页，网络错误页
     */
    private final NewsCardPagerErrorView mErrorView;
    private boolean isDarkMode = false;
    /**
     * Default channel id handed to CommonUtils.parseInt in case the first channel's SDK channel id
     * string cannot be used.
     */
    private static final int CHANNEL_ID = 1085;


    /**
     * The error view is added first and fills the card with a white background; the CpuAdView is
     * later inserted below it, so the loading and error pages sit on top of the feed.
     */
    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the loading page with a 2000 ms hide timeout. Builds request params from the stream
     * config's font size, a fixed non-dark landing page, the lock-news extra and the user id. Then
     * it creates and attaches the CpuAdView, requests data, and adjusts the text zoom of the
     * WebViews found inside it.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback so the loading page goes away even if no impression callback arrives;
        // loadDataError removes this runnable before it shows an error page.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();

        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // Uses the first channel's SDK channel id, falling back to 1085.
        int channelCpuId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelCpuId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String message) {
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // True only when the card is both in the foreground and resumed, so the stats can
                // tell exposures while the card is off screen from visible ones.
                boolean visual = isCardForeground() && isCardResume();
                ChannelBean channel = mMultiChannel.getFirstChannel();
                // Type 1 marks an ad exposure; onContentImpression reports the same call with type
                // 2.
                PrireRaStatsUtils.info_exp(mMultiChannel, channel.getAccessCp(), channel.getCpKey(), null, null, null, 1, visual);
                // An impression proves content arrived, so the loading page is hidden without
                // waiting for the timeout.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                ChannelBean channel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, channel.getAccessCp(), channel.getCpKey(), null, null, null, 1);
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean visual = isCardForeground() && isCardResume();
                ChannelBean channel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, channel.getAccessCp(), channel.getCpKey(), null, null, null, 2, visual);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean channel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, channel.getAccessCp(), channel.getCpKey(), null, null, null, 2);
            }

            @Override
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                // Cancels the pending hide so it does not run after the error page below has been
                // shown.
                removeCallbacks(mPendingHideLoading);
                // Chooses the page by connectivity at the time of failure: no network gives the
                // network error page, otherwise the load error page. Both retry through
                // mErrorPageClickListener.
                if (!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + status);
                // Passes the landing-page status map on to the host's event callback, but only if
                // one was registered in the widget params.
                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onLpContentStatus(status);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the CpuAdView beneath mErrorView in drawing order, so the loading and error
        // pages stay visible over it.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
        // 获取到cpu内的webview，进行setTextZoom
        ArrayList<WebView> mWebViewArrayList = new ArrayList<>();
        // The view tree is walked right after requestData, so only WebViews already attached to
        // the CpuAdView at this moment are collected.
        findCpuWebView(mCpuView, mWebViewArrayList);
        setWebViewTextZoom(mWebViewArrayList);
    }

    /**
     * Depth-first walk that collects every WebView under v. The WebView check comes first, so the
     * walk does not descend into a WebView even though it is also a ViewGroup.
     */
    private void findCpuWebView(View v, ArrayList<WebView> mWebViewArrayList) {
        if (v instanceof WebView) {
            mWebViewArrayList.add(((WebView) v));
        } else if (v instanceof ViewGroup) {
            ViewGroup parentView = ((ViewGroup) v);
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                findCpuWebView(parentView.getChildAt(i), mWebViewArrayList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> mWebViewArrayList) {
        for (WebView wv : mWebViewArrayList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Sets each collected WebView's text zoom to 100 percent, after logging its previous
            // value.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * 百度错误页点击事件
     */
    private View.OnClickListener mErrorPageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };


    /**
     * One shared instance is posted by the first load and the retry and removed by loadDataError
     * and destroy, so removeCallbacks cancels whichever post is pending.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public void destroy() {
        // Removes the pending hide so it cannot touch the error view after the card is destroyed.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        if (mCpuView != null) {
            // Pauses the CpuAdView when the card is hidden; show resumes it again.
            mCpuView.onPause();
        }
    }

    @Override
    public boolean onBackPressed(boolean isPrireRaPageShowing) {
        // Returns whatever the CpuAdView's back-key handling reports, or false when it has not
        // been created yet.
        boolean result = false;
        if (mCpuView != null) {
            result = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + result);
        return result;
    }

    @Override
    public void show(boolean resumed) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + resumed);
        super.show(resumed);
        // Nothing is created or resumed unless resumed is true, so a first show while not resumed
        // waits for a later resumed show to build the CpuAdView.
        if (resumed) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

}
