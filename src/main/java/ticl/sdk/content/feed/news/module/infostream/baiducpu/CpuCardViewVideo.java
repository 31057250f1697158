/*
 * Shows a video feed as a card, using the ad SDK's CpuAdView, with a loading and error overlay
 * layered above it. The CpuAdView is built lazily: the first `show(true)` calls `fetchCPUVideo`,
 * and later foreground shows only resume it. `hide` pauses the view and `destroy` tears it down.
 * The overlay shows a loading page until an impression callback or a delayed runnable hides it. A
 * load error switches the overlay to a network or load error page, and clicking that page retries
 * the request. Clicks and impressions are reported to `StatsAgent` with the position id and sdk
 * channel id, and landing-page status is forwarded to the page's event callback.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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

import ticl.c.c.c.c.a.infostream.PrireRaConfig;
import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.common.debug.DebugLogUtil;
import ticl.sdk.content.feed.news.module.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.content.feed.news.module.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.newscard.view.AbsNewsCardView;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU 视频版本
 */
public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    /**
     * Default passed to `CommonUtils.parseInt` when the first channel's sdk channel id cannot be
     * used.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Created in the constructor to fill the card. It stays drawn above `mCpuView` because the
     * CpuAdView is inserted at child index 0.
     */
    private final NewsCardPagerErrorView mErrorView;

    /**
     * Null until the first foreground `show`. Its nullness decides between resuming and fetching
     * in `show`, and guards hide, back, destroy and retry.
     */
    private CpuAdView mCpuView;
    /**
     * Only assigned at its declaration here, so the landing page is always requested with dark
     * mode off.
     */
    private boolean isDarkMode = false;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, param);
    }

    /**
     * Shows the loading page, then builds the request from the global font size, the lock-news
     * extra and the user id. It creates the CpuAdView under the overlay, requests data, and
     * finally pins the text zoom of the WebViews it contains.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Timeout: if no impression callback arrives within 2000 ms, the loading page is hidden
        // anyway.
        postDelayed(mPendingHideLoading, 2000);

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam cpuAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // A missing or unparseable sdk channel id falls back to `CHANNEL_ID`.
        int sdkChannelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // The app sid comes from `CpuManager` and is null when the SDK class is not detected.
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(), sdkChannelId, cpuAdRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // Cancels the pending timeout so it cannot call `hideLoadingPage` after
                        // the error page has been shown.
                        removeCallbacks(mPendingHideLoading);
                        // With no network the user sees the network error page; otherwise the
                        // generic load error page. Both retry through `mErrorPageClickListener`.
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",
                                DataMap.get().append("posId", getPositionId())
                                        .append("sdkChannelId", sdkChannelId));
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG, "onAdImpression " + s
                                + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        // Counts as visible only when the card is both foreground and resumed;
                        // sent as 1 or 0.
                        boolean isVisibleToUser = isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                                DataMap.get().append("posId", getPositionId())
                                        .append("sdkChannelId", sdkChannelId)
                                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                        // Real ad content has arrived, so the loading page is hidden before the
                        // timeout fires.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                                DataMap.get().append("posId", getPositionId())
                                        .append("sdkChannelId", sdkChannelId));
                    }

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG, "onContentImpression " + s
                                + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        boolean isVisibleToUser = isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                                DataMap.get().append("posId", getPositionId())
                                        .append("sdkChannelId", sdkChannelId)
                                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> param) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + param);
                        // The event callback is optional on the widget params, so status is
                        // forwarded only when one is set.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onLpContentStatus(param);
                        }
                    }
                });

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the CpuAdView beneath `mErrorView`, so the overlay covers it while
        // loading or showing an error.
        addView(mCpuView, 0, param);
        mCpuView.requestData();

        // 固定cpu内WebView的字体缩放为100
        ArrayList<WebView> list = new ArrayList<>();
        // Runs right after `requestData`, so only WebViews already in the CpuAdView's hierarchy at
        // this moment are found and zoom-pinned.
        findCpuWebView(mCpuView, list);
        setWebViewTextZoom(list);
    }

    /**
     * 查找cpu的webview
     */
    private void findCpuWebView(View view, ArrayList<WebView> list) {
        // Depth-first search. A WebView is collected without searching its own children, and views
        // that are neither WebViews nor ViewGroups end the branch.
        if (view instanceof WebView) {
            list.add((WebView) view);
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup vp = (ViewGroup) view;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            findCpuWebView(child, list);
        }
    }

    /**
     * Forces a text zoom of 100 percent, so content text inside the WebViews is not scaled by
     * their zoom setting.
     */
    private void setWebViewTextZoom(ArrayList<WebView> list) {
        for (WebView wv : list) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry handler for both error pages. It re-requests data when the view exists and shows
     * loading again, with a longer 4000 ms timeout than the initial fetch.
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

    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Cancels the pending timeout before destroying the CpuAdView, so the runnable cannot touch
     * the overlay afterwards.
     */
    @Override
    public void destroy() {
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
            mCpuView.onPause();
        }
    }

    /**
     * Returns whatever the CpuAdView's `onKeyBackDown` reports, or false when the view has not
     * been created yet.
     */
    @Override
    public boolean onBackPressed(boolean hasFocus) {
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean switchHeadTab) {
        DebugLogUtil.d(TAG, "show -->foreground:" + switchHeadTab);
        super.show(switchHeadTab);
        // Only a foreground show (`switchHeadTab` true) creates or resumes the view; otherwise
        // only the superclass handles it.
        if (switchHeadTab) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
