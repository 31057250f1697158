/*
 * Hosts a Baidu CPU content view inside a news card, building it lazily the first time the card
 * comes to the foreground and passing resume, pause, destroy and back-key events to it. A
 * full-size error view sits above it and shows a loading page on each fetch or retry. That page is
 * hidden by a delayed runnable or by the first ad or content impression. A load error swaps in a
 * network or load error page whose click retries the request. Impressions and clicks are reported
 * to stats as type "1" for ads and "2" for content, and landing-page status goes to the page's
 * event callback.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.ArrayList;
import java.util.Map;

import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView  {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Fallback SDK channel id, used when the first channel's SDK channel id cannot be parsed by
     * CommonUtils.parseInt.
     */
    private static final int CHANNEL_ID = 1085;

    private boolean isDarkMode = false;
    private CpuAdView mCpuView;
    /**
     * Retry handler for both error pages: asks the CPU view for data again if it exists, then
     * shows loading and schedules its hiding after 4 seconds, twice the delay of the first fetch.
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
     * Shared by the first fetch and by retries. It is removed on load errors so a pending hide
     * cannot fire after the error page is shown, and it is removed again on destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Added last in the constructor while the CPU view is later inserted at index 0, so this view
     * is drawn on top of it.
     */
    private final NewsCardPagerErrorView mErrorView;

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->foreground:" + foreground);
        super.show(foreground);
        // Only a foreground show touches the CPU view: the first one builds it through
        // fetchCPUVideo, later ones resume it.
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
        // The CPU view is null until the first foreground show, so a hide before that does nothing
        // here.
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    public void destroy() {
        // Cancels the pending loading-hide so it cannot run after teardown, then destroys the CPU
        // view if it was ever built.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    /**
     * Creates only the error layer; the CPU view and its request wait for the first foreground
     * show.
     */
    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mErrorView = new NewsCardPagerErrorView(context);
        // Opaque white, so the content below is hidden while loading or error pages are up.
        mErrorView.setBackgroundColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams errorLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorLp);
    }

    @Override
    public boolean onBackPressed(boolean fromKeyEvent) {
        // Returns false when no CPU view exists yet. Otherwise the result of the CPU view's back
        // handling, called with a null KeyEvent, is passed through to the caller.
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    private void fetchCPUVideo() {
        // Loading is shown before the request so the card is never blank while the CPU view starts
        // up.
        mErrorView.showLoadingPage();
        //拉取数据2秒之后将loading隐藏
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();

        int fontSize = prireRaConfig.getFontSize();

        // The landing page is always requested in light mode here.
        boolean darkMode = false;

        // Request options: the configured font size converted by CpuUtils, the locknews extra and
        // the user id from CpuNativeDataLoader.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(fontSize))
                .setLpDarkMode(darkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // For example, an SDK channel id that parses to 2000 is used as is, while one that cannot
        // be parsed falls back to 1085.
        int sdkChanleId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(),
                sdkChanleId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String msg) {
                DebugLogUtil.d(TAG, "loadDataError message:" + msg);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + msg + ", netEnable:" + netEnable);
                removeCallbacks(mPendingHideLoading);
                if (!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                ChannelBean firstBean = mMultiChannel.getFirstChannel();
                // Ad clicks are reported with type "1", using the first channel's access CP and CP
                // key.
                PrireRaStatsUtils.info_click(mMultiChannel, null, firstBean.getAccessCp(), null, firstBean.getCpKey(), null, null, null, null, "1", 0, null);
            }

            @Override
            public void onAdImpression(String tplId) {
                DebugLogUtil.d(TAG, "onAdImpression " + tplId + ", isCardResume:" + isCardResume()+", isCardForeground:"+isCardForeground());
                // An impression counts as visible only when the card is both in the foreground and
                // resumed; it also hides the loading page before the delayed runnable would.
                boolean isVis = isCardForeground() && isCardResume();
                ChannelBean firstBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, null, firstBean.getAccessCp(), null, firstBean.getCpKey(), null, null, null, null, "1", isVis, 0, false, null, null);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean firstBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, null, firstBean.getAccessCp(), null, firstBean.getCpKey(), null, null, null, null, "2", 0, null);
            }

            @Override
            public void onContentImpression(String tplId) {
                DebugLogUtil.d(TAG, "onContentImpression " + tplId + ", isCardResume:" + isCardResume()+", isCardForeground:"+isCardForeground());
                // Same as the ad impression but reported with type "2" for content.
                boolean isVis = isCardForeground() && isCardResume();
                ChannelBean firstBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, null, firstBean.getAccessCp(), null, firstBean.getCpKey(), null, null, null, null, "2", isVis, 0, false, null, null);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + status);
                // Landing-page status is forwarded only when the host set an event callback in the
                // widget params.
                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (callback != null) {
                    callback.onLpContentStatus(status);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the CPU view beneath mErrorView, so loading and error pages cover it.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();

        // The search runs right after requestData, so only web views already in the CPU view's
        // hierarchy at this moment get the zoom setting.
        ArrayList<WebView> cpuWebViews = new ArrayList<>();
        findCpuWebView(mCpuView, cpuWebViews);
        setWebViewTextZoom(cpuWebViews);
    }

    /**
     * Depth-first walk that collects every WebView under cpuView. The WebView check comes first,
     * so a WebView's own children are not searched.
     */
    private void findCpuWebView(View cpuView, ArrayList<WebView> cpuWebViews) {
        if (cpuView instanceof WebView) {
            cpuWebViews.add((WebView) cpuView);
        } else if (cpuView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) cpuView;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                findCpuWebView(child, cpuWebViews);
            }

        }
    }

    /**
     * Pins each found web view's text zoom to 100 percent, logging the old value first. Font size
     * reaches the page through setLpFontSize instead.
     */
    private void setWebViewTextZoom(ArrayList<WebView> cpuWebViews) {

        for (WebView wv : cpuWebViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv+", "+wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }

}
