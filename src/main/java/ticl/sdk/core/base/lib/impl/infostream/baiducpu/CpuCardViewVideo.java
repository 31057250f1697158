/*
 * Shows a video feed card backed by the SDK's CpuAdView, created only the first time the card
 * becomes visible. show(true) calls fetchCPUVideo on that first visit and only resumes the
 * existing view afterwards; hide pauses it and destroy releases it. The full-size mErrorView is
 * layered above the ad view and shows a loading page, a network-error page or a load-error page.
 * Its retry listener asks the same CpuAdView for data again. Click and impression callbacks report
 * stats events tagged with the position id and the SDK channel id in use.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaConfig;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaEventCallback;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.base.lib.impl.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.base.lib.impl.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU的视频界面
 */
public class CpuCardViewVideo extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";

    /**
     * Default SDK channel id, used when the first channel's SDK channel id cannot be parsed.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Stays null until the first show(true), which is why every lifecycle method checks it before
     * use.
     */
    private CpuAdView mCpuView;

    /**
     * Nothing in this class sets this to true, so the landing page is always requested in day
     * mode.
     */
    private boolean isDarkMode = false;
    /**
     * Retry handler for both error pages: it re-requests data on the existing view and keeps the
     * loading page up for at most 4 s unless an impression callback hides it sooner.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000L);
        }
    };
    /**
     * Hides the loading page after a fixed delay, so the spinner does not stay up forever if the
     * SDK never calls back.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
    /**
     * Final and created in the constructor, so the error and retry code can use it without a null
     * check.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        // Added before the ad view exists; because the ad view is later inserted at index 0, this
        // view stays on top and covers it.
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Safety timeout: the loading page is dropped after 2 s even with no callback, while
        // impressions or errors act on it earlier.
        postDelayed(mPendingHideLoading, 2000L);

        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(config.getFontSize())) // 设置落地页webview字体大小
                .setLpDarkMode(isDarkMode)  // 设置落地页是否为夜间模式
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())).build(); // 自定义userId
        // The first channel's SDK channel id as an int, parsed with CHANNEL_ID passed as the
        // default, so "1057" gives 1057. The value is captured as final so every stats callback
        // below reports the same id.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                channelId,
                cpuWebAdRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String s) {
                        DebugLogUtil.d(TAG,"loadDataError " + "message:" + s);
                        boolean enable = NetWorkUtils.isNetworkAvailable(CpuCardViewVideo.this.getContext());
                        DebugLogUtil.d(TAG,"loadDataError " + "message:" + s + ", netEnable:" + enable);
                        // Cancels the pending auto-hide so that it cannot later hide the loading
                        // page the retry handler shows over this error page.
                        removeCallbacks(mPendingHideLoading);
                        // With no network the net-error page is shown; otherwise the failure is
                        // treated as a load error. Both pages use the same retry listener.
                        if (!enable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG,"onAdClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",
                                DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                        );
                    }

                    @Override
                    public void onAdImpression(String s) {
                        // Reported as 1 only when the card is both in the foreground and resumed,
                        // otherwise 0.
                        boolean visibleToUser = isCardForeground() && isCardResume();
                        DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                                DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                        .append("isVisibleToUser", visibleToUser ? 1 : 0)
                        );
                        // The first impression means content is on screen, so the loading overlay
                        // is removed before the 2 s timeout.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG,"onContentClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                                DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                        );
                    }

                    @Override
                    public void onContentImpression(String s) {
                        boolean visibleToUser = isCardForeground() && isCardResume();
                        DebugLogUtil.d(TAG,"onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                                DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId", channelId)
                                        .append("isVisibleToUser", visibleToUser ? 1 : 0)
                        );
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG,"onLpContentStatus " + map);
                        // Forwards landing-page status to the host's event callback, if one is
                        // registered; with no callback the map is only logged.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(map);
                        }
                    }

                });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);//居中
        // Index 0 puts the ad view beneath mErrorView in drawing order, so the loading and error
        // pages overlay it.
        addView(mCpuView, 0, lp); // addAtBottom
        mCpuView.requestData();

        ArrayList<WebView> list = new ArrayList<>();
        // Only WebViews already present in the view tree right after requestData are collected and
        // adjusted here.
        findCpuWebView(mCpuView, list);
        setWebViewTextZoom(list);
    }

    /**
     * Depth-first walk that collects WebViews. The WebView test comes first, so the walk does not
     * descend into a WebView even though WebView is itself a ViewGroup.
     */
    private void findCpuWebView(View v, ArrayList<WebView> list) {
        if (v instanceof WebView) {
            list.add((WebView) v);
        } else if (v instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                findCpuWebView(child, list);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> v) {
        for (WebView wv : v) {
            DebugLogUtil.d(TAG,"setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Forces 100 % text zoom, overriding whatever zoom the WebView had, which the log line
            // above records.
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // Removes the queued auto-hide so it cannot run against this card after it is destroyed.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG,"hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    public boolean onBackPressed(boolean isKeyBack) {
        boolean ret = false;
        if (mCpuView != null) {
            // Lets the ad view consume Back, for example to leave a page it opened, and passes on
            // its result. When no view has been created yet, this returns false so the host
            // handles Back.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean isBecomeVisible) {
        DebugLogUtil.d(TAG,"show -->" + "foreground:" + isBecomeVisible);
        super.show(isBecomeVisible);
        // A show that does not make the card visible only updates the base class; the first
        // visible show builds and loads the view, and later ones resume it.
        if (isBecomeVisible) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

}
