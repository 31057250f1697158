/*
 * Hosts a CPU video feed tab inside a news card. The first foreground show builds a CpuAdView,
 * inserts it beneath the loading/error overlay and requests data; later shows, hides, back presses
 * and destroy are passed on to that view's lifecycle calls. A loading page covers the card until
 * the first content or ad impression callback hides it, or until a delayed runnable does, so it
 * never stays up indefinitely. Load errors swap in a network or load error page whose click
 * listener re-requests data on the same view. Clicks and impressions are reported as stats events
 * tagged with the position id and SDK channel id.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import gg.gg.gg.lflw.gg.infostream.PrireRaConfig;
import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import com.news.feed.sdk.core.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.view.AbsNewsCardView;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 信息流栏目：百度CPU 信息流视频
 */
public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    private CpuAdView mCpuView;
    /**
     * Fallback SDK channel id, passed as the default to parseInt in fetchCPUVideo when the
     * channel's configured id cannot be used.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Sent as the landing page dark mode flag when the request is built; this class only reads it
     * there.
     */
    private boolean isDarkMode = false;
    /**
     * Overlay for the loading, network error and load error pages. It is added in the constructor,
     * and the CPU view is later inserted at index 0, so this overlay stays on top of it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->foreground:" + foreground);
        super.show(foreground);
        // Only a foreground show touches the CPU view. The first one creates and loads it and
        // later ones just resume it, so the feed is fetched lazily and at most once per card.
        if (foreground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        if (null != mCpuView) {
            mCpuView.onPause();
        }
    }
    
    @Override
    public void destroy() {
        // Cancel the pending loading timeout so it cannot run after the card is torn down.
        removeCallbacks(mPendingHideLoading);
        if (null != mCpuView) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        boolean ret = false;
        if (null != mCpuView) {
            // Lets the CPU view consume the back key, for example to leave its landing page. False
            // means the card did not handle it and the caller may go on.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    /**
     * 请求CPU信息流视频
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Timeout fallback: if no impression callback arrives within 2 seconds, the runnable hides
        // the loading page anyway.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(cfg.getFontSize())) // 设置落地页字号
                .setLpDarkMode(isDarkMode) // 设置落地页为暗黑模式
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 设置自定义的用户ID
                .build();
        // Reads the first channel's SDK channel id, with CHANNEL_ID (1085) given as the default
        // value; the same id is attached to every stats event below.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);

        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                channelId,
                cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                // Network availability decides which error page is shown. Both pages share the
                // same retry listener.
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                // Drop the pending timeout so it does not fire after the error page is up.
                removeCallbacks(mPendingHideLoading);
                if(!netEnable){
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                }else{
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                );
            }

            @Override
            public void onAdImpression(String s) {
                DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // Counts as visible only when the card is both in the foreground and resumed. It
                // is sent as 1 or 0 so that impressions made while the card was off-screen can be
                // told apart.
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                );
                //展示成功，隐藏加载状态
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                );
            }

            @Override
            public void onContentImpression(String s) {
                DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                );
                //展示成功，隐藏加载状态
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Forwards landing-page status to the host's event callback, if one was set in the
                // page's widget params.
                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (callback != null) {
                    callback.onLpContentStatus(map);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }
        });

        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the CPU view below the error view added in the constructor, so the loading
        // and error pages draw over it.
        addView(mCpuView, 0, reLayoutParams);
        mCpuView.requestData();

        ArrayList<WebView> webViews = new ArrayList<>();
        findCpuWebView(mCpuView, webViews);
        // Resets text zoom to 100 percent on every WebView found in the CPU view's tree at this
        // point, right after the request starts.
        setWebViewTextZoom(webViews);
    }

    /**
     * Retry handler for both error pages. It re-requests on the existing CPU view instead of
     * building a new one, and allows 4 seconds rather than 2 before the timeout hides the loading
     * page.
     */
    private OnClickListener mErrorPageClickListener = new OnClickListener() {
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
     * Shared timeout runnable. It is posted on the first fetch and on each retry, and removed on
     * load error and on destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            //万一超时，关掉加载中
            mErrorView.hideLoadingPage();
        }
    };
    /**
     * 查找百度CPU webView
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        // Depth-first walk that collects WebViews. Because the WebView check comes before the
        // ViewGroup check, a WebView's own children are not searched.
        if (view instanceof WebView) {
            webViews.add(((WebView) view));
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                findCpuWebView(viewChild, webViews);
            }
        }
    }

    /**
     * 恢复百度CPU webview textZoom 100
     */
    private void setWebViewTextZoom(ArrayList<WebView> webViews) {
        for (WebView wv : webViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }
}
