/*
 * Hosts a CpuAdView video feed inside a news card. The view is built lazily on the first
 * foreground show, placed under a full-size loading and error view, and then driven by the card's
 * resume, pause, back-key and destroy calls. A loading page shows while data loads. It is hidden
 * by the first ad or content impression callback, or by a delayed runnable. A load error cancels
 * that runnable and shows a network or load error page whose click retries the request.
 * Impressions and clicks are reported as stats events tagged with the card's position and SDK
 * channel id.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaConfig;
import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.news.feed.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.AbsNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Default SDK channel id, passed to CommonUtils.parseInt for when the first channel's SDK
     * channel id cannot be used.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Null until the first foreground show calls fetchCPUVideo; every lifecycle method checks it
     * for null, so it also marks whether the feed has been created.
     */
    private CpuAdView mCpuView;
    /**
     * Never assigned anywhere else in this class, so every request asks for the non-dark
     * landing-page mode.
     */
    private boolean isDarkMode = false;

    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        // Full-size white overlay that carries the loading, network-error and load-error pages
        // above the feed.
        mErrorView = new NewsCardPagerErrorView(getContext());
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds and attaches the CpuAdView and starts its first request; the only caller is show when
     * no view exists yet, so it runs once per card.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback that hides the loading page after 2 seconds even if no impression callback
        // arrives; loadDataError cancels it before showing an error page.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // Landing-page font size follows the global stream config, converted by CpuUtils; the
        // custom user id comes from CpuNativeDataLoader.
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // Captured as final so every listener callback tags its stats event with the channel id
        // that was actually requested.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                channelId,
                adRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {

                    @Override
                    public void loadDataError(String msg) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + msg);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + msg + ", netEnable:" + netEnable);
                        // Cancels the delayed hide before the error page goes up; which page is
                        // shown depends on whether the device reports network access.
                        removeCallbacks(mPendingHideLoading);
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdImpression(String msg) {
                        DebugLogUtil.d(TAG, "onAdImpression " + msg
                                + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        // Counts as visible only when the card is both foreground and resumed, and
                        // is sent as 1 or 0.
                        boolean isVisibleToUser = isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                        // The first impression of either kind ends the loading state, before the
                        // 2-second fallback does.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentImpression(String msg) {
                        DebugLogUtil.d(TAG, "onContentImpression " + msg
                                + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        boolean isVisibleToUser = isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                        // Forwards landing-page status maps to the host page's event callback, and
                        // drops them if none is registered.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(map);
                        }
                    }
                });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the feed beneath the overlay added in the constructor, so the loading and
        // error pages stay drawn on top of it.
        addView(mCpuView,0, params);
        mCpuView.requestData();
        // Collects the WebViews already in the CpuAdView tree right after requestData and pins
        // their text zoom; WebViews added to the tree later are not visited here.
        ArrayList<WebView> webViewList = new ArrayList<>();
        findCpuWebView(mCpuView, webViewList);
        setWebViewTextZoom(webViewList);
    }

    /**
     * Depth-first walk that adds each WebView it meets; the WebView test comes first, so it does
     * not descend into a WebView's own children even though WebView is a ViewGroup.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViewList) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            webViewList.add(wv);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                findCpuWebView(viewGroup.getChildAt(i), webViewList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViewList) {
        for (WebView wv : webViewList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Overrides whatever zoom the WebView had, which the line above logs, with 100
            // percent.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry handler for both error pages: it re-requests data on the existing view and shows
     * loading again with a longer 4-second fallback hide.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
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
     * A single shared instance, so removeCallbacks in loadDataError and destroy can cancel
     * whichever delayed hide was posted.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public void destroy() {
        // Cancels the pending hide first so it cannot touch the overlay after teardown, then
        // releases the SDK view.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        // Pauses the feed when the card is hidden; a later foreground show resumes it.
        if (mCpuView != null) mCpuView.onPause();
    }

    @Override
    public boolean onBackPressed(boolean backFromStackTop) {
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + foreground);
        super.show(foreground);
        // Only a foreground show acts here: the first one creates and loads the feed, and later
        // ones resume it.
        if (foreground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

}
