/*
 * Card that hosts the SDK's CpuAdView web feed, built the first time the card resumes. A full-size
 * NewsCardPagerErrorView covers it with a loading page. The CpuAdView is inserted beneath it at
 * index 0. The loading page is hidden by a delayed runnable or by the first ad or content
 * impression. On a load error the overlay switches to a network or load error page, and a click on
 * it retries the request. Impressions and clicks go to PrireRaStatsUtils, back presses go into the
 * CpuAdView, and pause, resume and destroy are forwarded to it.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

public class BaiduH5CardView extends AbsNewsCardView {
    /**
     * This static tag hides the inherited per-instance TAG inside this class, so logs here use the
     * fixed string.
     */
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Null until the first onResumeV2; that null check decides whether to build the view or just
     * resume it.
     */
    private CpuAdView mCpuView;

    private boolean isDarkMode = false;

    /**
     * Passed as the default to CommonUtils.parseInt when reading the channel's SDK channel id.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Retry handler for both error pages: it re-requests data on the existing view, shows loading
     * again and schedules the hide after 4 seconds, longer than the first load's 2 seconds.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4 * 1000);
        }
    };


    /**
     * Hides the overlay's loading page; load errors and destroy remove it from the queue.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
    /**
     * The constructor adds this overlay as the first child; the CpuAdView is later inserted below
     * it, so the overlay draws on top.
     */
    private final NewsCardPagerErrorView mErrorView;

    public BaiduH5CardView(Context context,
                           MultiChannel channel,
                           NewsCardParams params) {
        super(context, channel, params);

        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, params1);
    }

    /**
     * Builds request params from the current font scale level, the lock-news extra and a custom
     * user id, then creates the CpuAdView and starts loading. Loading shows first and hides itself
     * after 2 seconds.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2 * 1000);
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(FontScaleSetting.getInstance().getFontScaleLevel(PrireRaStream.getAppCtx()))) // 图文详情页字号类型
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 自定义用户 id
                .build();
        // Parses the first sub-channel's SDK channel id, with CHANNEL_ID passed as the default.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(),
                channelId, requestParams, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                DebugLogUtil.d(TAG, "loadDataError message:" + s);
                // Network availability picks which error page the overlay shows; both pages retry
                // through mErrorPageClickListener.
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + s + ", netEnable:" + netEnable);

                // Removes the pending hide so no scheduled hideLoadingPage call follows the error
                // page shown below.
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

                mMultiChannel.getFirstChannel();
                // Ad callbacks pass "1" and content callbacks pass "2" as the type argument to the
                // stats calls.
                PrireRaStatsUtils.info_click(mMultiChannel, null, null, null,
                        null, null, null, null,
                        null, "1", 1, null);
            }

            @Override
            public void onAdImpression(String adId) {
                DebugLogUtil.d(TAG, "onAdImpression " + adId + ", isCardResume:" + isCardResume());
                // The foreground flag comes from the base resumed state, so an impression reported
                // while the card is paused is marked as not foreground.
                boolean foreground = isCardResume();

                PrireRaStatsUtils.info_exp(
                        mMultiChannel,
                        null,
                        null, null, null, null, null, null,
                        null,
                        "1", foreground, 1, false, null,
                        null);
                // An impression of either kind ends the loading state without waiting for the
                // delayed runnable.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");

                PrireRaStatsUtils.info_click(mMultiChannel, null, null, null,
                        null, null, null, null,
                        null, "2", 1, null);
            }

            @Override
            public void onContentImpression(String cid) {
                DebugLogUtil.d(TAG, "onContentImpression " + cid + ", isCardResume:" + isCardResume());
                boolean foreground = isCardResume();
                mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(
                        mMultiChannel,
                        null,
                        null, null, null, null, null, null,
                        null,
                        "2", foreground, 1, false, null,
                        null);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Passes landing-page status to the host's event callback when one is set; with a
                // null callback the status is dropped.
                PrireRaEventCallback eventCallback = mNewsCardParams.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onLpContentStatus(map);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        // Index 0 puts the CpuAdView under the error overlay added in the constructor.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();

        // 网页字号适配
        ArrayList<WebView> webViews = new ArrayList<>();
        // Scans the hierarchy right after requestData, so only the WebViews present at that moment
        // get the zoom set.
        findCpuWebView(mCpuView,webViews);

        setWebViewTextZoom(webViews);
    }


    /**
     * 设置百度的H5网页字号
     * @param list
     */
    private void setWebViewTextZoom(ArrayList<WebView> list) {
        //noinspection deprecation
        for (WebView wv : list) {
            DebugLogUtil.d(TAG,"setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Sets text zoom to 100 percent and leaves font sizing to the setLpFontSize level sent
            // with the request.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Depth-first search: a WebView is added without searching inside it, and any other view that
     * is not a ViewGroup ends its branch.
     */
    private void findCpuWebView(View view, ArrayList<WebView> list) {
        if (view instanceof WebView) {
            list.add((WebView) view);
        }
        else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findCpuWebView(group.getChildAt(i), list);
            }
        }
    }

    /**
     * Removes the pending hide, then destroys the CpuAdView if one was built.
     */
    @Override
    public void destroy() {
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean forward) {
        // 处理百度页面，返回键事件，不需要处理直接返回 false 即可
        boolean ret = false;
        if (mCpuView != null) {
            // The CpuAdView's answer tells the caller whether it consumed the back key; false is
            // returned when the view was never built.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        DebugLogUtil.d(TAG, "hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // The first resume builds and loads the view; later resumes only call the SDK's onResume.
        if (mCpuView != null) {
            mCpuView.onResume();
        }else {
            fetchCPUVideo();
        }
    }
}
