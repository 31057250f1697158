/*
 * Hosts a CpuAdView content view for one channel, with a full-size white error/loading overlay on
 * top of it. The CpuAdView is created the first time show(true) runs. Later show(true) calls
 * resume it, hide pauses it, and destroy cancels the pending overlay hide and destroys the view.
 * The loading overlay is hidden by a delayed runnable (2 s after the first fetch, 4 s after a
 * retry) or by the first impression callback. A load error cancels that timer and shows a
 * network-error or load-error page whose click retries the request. SDK callbacks are reported to
 * StatsAgent with the position and channel id, and landing-page status is forwarded to the page's
 * event callback when one is set.
 */
package tibl.e.e.e.e.infostream.baiducpu;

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

import tibl.e.e.e.e.infostream.PrireRaConfig;
import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;
import tibl.sdk.lib.app.core.infostream.widget.NewsCardPagerErrorView;

/**
 * 展示百度cpu视频内容的卡片
 */

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    /**
     * Passed to CommonUtils.parseInt as the fallback argument when the channel's SDK channel id is
     * read in fetchCPUVideo.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Stays null until fetchCPUVideo first runs, so every use is null-checked.
     */
    private CpuAdView mCpuView;
    /**
     * Only assigned here, so every request built in fetchCPUVideo asks for non-dark landing pages.
     */
    private boolean isDarkMode = false;
    /**
     * Retry handler for both error pages: it re-requests data on the existing view and shows the
     * loading page again.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            // A retry gets a 4000 ms window before the loading page is hidden by timer, versus
            // 2000 ms on the first fetch.
            postDelayed(mPendingHideLoading, 4000);
        }
    };
    /**
     * Added in the constructor, so it sits above the CpuAdView, which is later inserted at child
     * index 0.
     */
    private final NewsCardPagerErrorView mErrorView;

    @Override
    public void destroy() {
        // Drops any queued hide so the runnable does not run against the overlay after destroy.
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
    public boolean onBackPressed(boolean isActionDown) {
        // Returns true only when the view exists and consumes the back key; isActionDown is not
        // consulted and a null KeyEvent is passed.
        boolean ret = mCpuView != null && mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean showToast) {
        DebugLogUtil.d(TAG, "show -->foreground:" + showToast);
        super.show(showToast);
        // Only a true argument resumes or lazily creates the content view; false just runs the
        // base show.
        if (showToast) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Posted by fetchCPUVideo and the retry listener; removed by destroy and by loadDataError.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    //只有在视频频道可见的情况下才显示出来
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
        // Font size is read from the current config at fetch time, so later font changes do not
        // reach an already built request.
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam request = new CPUWebAdRequestParam.Builder().
                        setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize())).
                        setLpDarkMode(isDarkMode).
                        addExtra("locknews", CpuUtils.getLockNewsValue()).
                        setCustomUserId(CpuNativeDataLoader.getUserId(getContext())).
                        build();

        // For example, an SDK channel id of "1022" gives 1022, and CHANNEL_ID (1085) is the
        // fallback argument. It is final so the listener below can capture it for the stats
        // events.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // The app sid comes from CpuManager and is null when the SDK class is not present.
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                channelId,
                request, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                DebugLogUtil.d(TAG, "loadDataError message:" + s);
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + s + ", netEnable:" + isNetworkAvailable);
                // Cancels the timed hide before switching the overlay to an error page.
                removeCallbacks(mPendingHideLoading);
                // No network gives the net-error page; any other failure gives the generic
                // load-error page. Both pages retry through mErrorPageClickListener.
                if (!isNetworkAvailable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",
                        DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
            }

            @Override
            public void onAdImpression(String s) {
                DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // Reported as 1 only when the card is both in the foreground and resumed;
                // otherwise 0.
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                        DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                // The first impression ends the loading state, which can happen before the delayed
                // hide fires.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                        DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
            }

            @Override
            public void onContentImpression(String s) {
                DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                        DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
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
                // The event callback is optional, so status maps are dropped when none is
                // configured.
                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onLpContentStatus(map);
                }
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the content view beneath the error overlay added in the constructor.
        addView(mCpuView, 0, lp);

        mCpuView.requestData();
        // WebViews are collected right after requestData, so only those already in the hierarchy
        // at this moment get their text zoom reset.
        ArrayList<WebView> list = new ArrayList<>();
        findCpuWebView(mCpuView, list);
        setWebViewTextZoom(list);
    }

    /**
     * Depth-first walk that adds every WebView found and does not descend into a WebView's own
     * children.
     */
    private void findCpuWebView(View view, ArrayList<WebView> list) {
        if (view instanceof WebView) {
            list.add(((WebView) view));
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                findCpuWebView(child, list);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> list) {
        for (WebView wv : list) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // 100 means 100%, so the system text zoom does not scale the page; the font size is
            // set separately through setLpFontSize.
            wv.getSettings().setTextZoom(100);
        }
    }
}
