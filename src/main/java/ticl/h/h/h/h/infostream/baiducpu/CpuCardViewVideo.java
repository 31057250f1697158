/*
 * Shows a feed card that hosts the SDK's CpuAdView under a full-size overlay, which acts as both
 * the loading page and the error page. The ad view is built lazily on the first show(true); later
 * show(true) calls resume it, hide() pauses it and destroy() tears it down. The overlay's spinner
 * is hidden by the first ad or content impression, or by the delayed mPendingHideLoading runnable,
 * whichever comes first. A load error cancels that runnable and shows a network or load error page
 * whose click retries the request. The SDK callbacks send click and impression events to
 * StatsAgent tagged with the position and channel ids, and pass landing-page status on to the
 * page's event callback.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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

import ticl.h.h.h.h.infostream.PrireRaConfig;
import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;
import ticl.h.h.h.h.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Passed as the second argument to CommonUtils.parseInt when the channel's SDK channel id is
     * read in fetchCPUVideo.
     */
    private static final int CHANNEL_ID = 1085;

    private boolean isDarkMode = false;

    /**
     * Stays null until the first show(true) runs fetchCPUVideo, which is why every lifecycle
     * method checks it for null.
     */
    private CpuAdView mCpuView;
    /**
     * Created and added in the constructor and covers the whole card; the ad view is later
     * inserted beneath it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);

        //创建覆盖在CpuAdView上面的加载页
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, layoutParams);
    }

    /**
     * Runs only from show(true) while mCpuView is null, so each card builds one ad view and sends
     * its first request here.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Whichever comes first, the runnable or an impression callback, hides the spinner; the
        // retry path uses a 4 s cap instead.
        postDelayed(mPendingHideLoading, 2000);//最多显示加载动画2s

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // The landing-page font size is derived from the global config's font size, and the same
        // user id used by the native loader is sent with the request.
        CPUWebAdRequestParam requestParameter = (new CPUWebAdRequestParam.Builder())
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // Takes the first sub-channel's configured SDK id. It is final because the listener below
        // captures it for every stats event.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParameter, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String errorMessage) {
                DebugLogUtil.d(TAG, "loadDataError message:" + errorMessage);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());

                DebugLogUtil.d(TAG, "loadDataError message:" + errorMessage + ", netEnable:" + netEnable);

                //请求失败
                removeCallbacks(mPendingHideLoading);

                // Both error pages share mErrorPageClickListener, so a tap on either one starts
                // the same retry.
                if (!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId));
            }

            @Override
            public void onAdImpression(String errorMessage) {
                DebugLogUtil.d(TAG, "onAdImpression " + errorMessage + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // Reported as 1 only when the card is both in the foreground and resumed;
                // impressions can also arrive while the card is off screen.
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                // Hides the spinner as soon as content shows, before the delayed runnable fires;
                // the runnable is still posted and will call hideLoadingPage again later.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId));
            }

            @Override
            public void onContentImpression(String errorMessage) {
                DebugLogUtil.d(TAG, "onContentImpression " + errorMessage + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Forwarded only when the host page set an event callback; otherwise the status is
                // just logged.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(map);
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the ad view behind the overlay, which was added first, so the overlay
        // covers it until hidden.
        addView(mCpuView, 0, layoutParams);//放在加载页的后面

        mCpuView.requestData();

        // Only WebViews already in the ad view's hierarchy right after requestData() are found and
        // adjusted here.
        ArrayList<WebView> webViewArrayList = new ArrayList<>();
        findCpuWebView(mCpuView, webViewArrayList);
        setWebViewTextZoom(webViewArrayList);
    }

    /**
     * Retry handler: it re-requests with the existing ad view and shows the spinner again, capped
     * at 4 s.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);//最多显示加载动画4s
        }
    };

    /**
     * Depth-first walk. WebView is checked first because WebView is itself a ViewGroup; this way a
     * WebView is collected and its internal children are not walked.
     */
    private void findCpuWebView(View view, ArrayList<WebView> result) {
        if (view instanceof WebView) {
            result.add(((WebView) view));
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                findCpuWebView(child, result);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> result) {
        for (WebView wv : result) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Fixes text zoom at 100 percent, replacing the zoom the WebView started with (logged
            // just above).
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * The same instance is posted and removed in several places, since removeCallbacks only
     * cancels this exact object.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public void destroy() {
        // Cancels the pending hide so it cannot run on the overlay after the card is destroyed.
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

    @Override
    public boolean onBackPressed(boolean fromGesture) {
        // Gives the back key to the ad view, which can consume it (for example to leave an open
        // landing page). Returns false when the view was never created.
        boolean ret = mCpuView != null && mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean resetToTop) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + resetToTop);
        super.show(resetToTop);

        // show(false) only updates the base state; creating or resuming the ad view happens only
        // for show(true).
        if (resetToTop) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
