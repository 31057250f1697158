/*
 * Hosts a full-size video feed from the SDK's CpuAdView inside a news card, with an error view
 * layered over it that shows loading, network-error and load-error pages. The ad view is created
 * lazily on the first show(true) call by fetchCPUVideo, which also schedules a fallback that hides
 * the loading page after two seconds. Impression callbacks hide the loading page sooner, and a
 * load error cancels the fallback and shows a retry page wired to mErrorPageClickListener. Once
 * the ad view exists, show, hide, back and destroy calls are forwarded to its resume, pause,
 * back-key and destroy methods, and its click and impression callbacks are reported to StatsAgent.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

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

import tibl.d.d.d.d.infostream.PrireRaConfig;
import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.app.core.lib.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.app.core.lib.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView{

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Default SDK channel id, passed to parseInt in fetchCPUVideo for when the first channel's SDK
     * channel id can't be read as an int.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Null until the first show(true); each lifecycle override checks it before use.
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    /**
     * Added in the constructor, before the ad view that fetchCPUVideo inserts at index 0, so this
     * view stays on top and covers the feed while a loading or error page is shown.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);

        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the request from the global font size, the dark-mode flag, the lock-news extra and
     * the user id, creates the ad view with a listener for its callbacks, places it under the
     * error view and starts the request.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback: if no impression callback arrives within 2000 ms, the loading page is hidden
        // anyway.
        postDelayed(mPendingHideLoading, 2000);

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();

        CPUWebAdRequestParam adRequestParam =
                new CPUWebAdRequestParam.Builder()
                        .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                        .setLpDarkMode(isDarkMode)
                        .addExtra("locknews", CpuUtils.getLockNewsValue())
                        .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                        .build();

        // Example: an SDK channel id of "1057" yields 1057, and a value parseInt can't read yields
        // CHANNEL_ID. It is final so the callbacks below can capture it for their stats.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);

        mCpuView =
                new CpuAdView(
                        getContext(),
                        CpuManager.getInstance().getBdCpuAppSid(),
                        channelId,
                        adRequestParam,
                        new CpuAdView.CpuAdViewInternalStatusListener() {

                            @Override
                            public void loadDataError(String message) {
                                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                                // Cancelled first so the pending fallback can't hide the error
                                // page that is about to be shown.
                                CpuCardViewVideo.this.removeCallbacks(mPendingHideLoading);
                                // Connectivity picks the page: with no network the net-error page
                                // is shown, otherwise the generic load-error page, and both retry
                                // through mErrorPageClickListener.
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
                                        DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                );
                            }

                            @Override
                            public void onAdImpression(String s) {
                                DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                                // Reported as 1 only when the card is both in the foreground and
                                // resumed; an impression in a background or paused card reports 0.
                                boolean isVisibleToUser = isCardForeground() && isCardResume();
                                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                                        DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                                );

                                // An ad or content impression means data has rendered, so the
                                // loading page is hidden without waiting for the fallback.
                                mErrorView.hideLoadingPage();
                            }

                            @Override
                            public void onContentClick() {
                                DebugLogUtil.d(TAG, "onContentClick");
                                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                                        DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                );
                            }

                            @Override
                            public void onContentImpression(String s) {
                                DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                                boolean isVisibleToUser = isCardForeground() && isCardResume();
                                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                                        DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                                );

                                mErrorView.hideLoadingPage();
                            }

                            @Override
                            public void onExitLp() {
                                DebugLogUtil.d(TAG, "onExitLp ");
                            }

                            @Override
                            public void onLpContentStatus(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                                // Landing-page status maps are forwarded to the host's event
                                // callback when one is set in the page's widget params; with none
                                // set they are only logged.
                                PrireRaEventCallback prireRaEventCallback = CpuCardViewVideo.this.mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (prireRaEventCallback != null) {
                                    prireRaEventCallback.onLpContentStatus(map);
                                }
                            }
                        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the ad view beneath the error view added in the constructor.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();

        // The search runs right after requestData, so it only finds WebViews already present in
        // the ad view's hierarchy at that moment.
        ArrayList<WebView> wvList = new ArrayList<>();
        findCpuWebView(mCpuView, wvList);

        setWebViewTextZoom(wvList);
    }

    /**
     * Depth-first walk: a WebView is collected and not descended into, other ViewGroups are
     * searched child by child, and any other view is ignored.
     */
    private void findCpuWebView(View view, ArrayList<WebView> wvList) {
        if (view instanceof WebView) {
            wvList.add((WebView) view);

        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                findCpuWebView(child, wvList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvList) {
        for (WebView wv : wvList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Fixes text zoom at 100 percent, so the WebView's own text scaling doesn't add to the
            // font size set through setLpFontSize.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry handler for both error pages: re-requests data if the ad view exists and shows the
     * loading page again with a longer 4000 ms fallback.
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

    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public void destroy() {
        // Removes the pending fallback so it doesn't run against a destroyed card.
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
    public boolean onBackPressed(boolean fromTop) {
        // Returns what the ad view's back-key handling reports, or false before the ad view
        // exists, in which case the caller handles the back press.
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean firstTime) {
        DebugLogUtil.d(TAG, "show -->foreground:" + firstTime);

        super.show(firstTime);

        // Only the first show acts here: it resumes an existing ad view, or creates and loads one
        // if none exists yet; a show with firstTime false does nothing beyond super.show.
        if (firstTime) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
