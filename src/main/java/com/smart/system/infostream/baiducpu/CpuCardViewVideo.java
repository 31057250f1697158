/*
 * Shows a Baidu content-union video feed inside a news card, with an error and loading view on top
 * of it. The SDK view is built lazily: the first onResumeV2 call runs fetchCPUVideo, and later
 * resumes only resume the existing view. Pause, destroy and back presses are passed on to that
 * view. A loading page is hidden either by the first impression callback or by a delayed runnable.
 * Load errors switch to a network or load error page, and tapping that page retries the request.
 * Click and impression callbacks send stats events tagged with the card's position id and the
 * resolved SDK channel id.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    /**
     * Fallback channel id, used when the channel's own SDK channel id is not parsed.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Added in the constructor as the card's first child. It stays drawn above the CpuAdView
     * because that view is later inserted at index 0.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, NewsCardParams mNewsCardParams) {
        super(context, multiChannel, mNewsCardParams);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called only from onResumeV2 while mCpuView is null. Once it has run, mCpuView stays set, so
     * the request is built once per card.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Timeout that hides the loading page after 2 s even if no impression callback arrives. A
        // load error cancels it.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaStream.getInstance();
        PrireRaStream.getPrireRaConfig();
        // The landing-page font size follows the app's font scale level. isDarkMode starts false
        // and this class never changes it.
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(FontScaleSetting.getInstance().getFontScaleLevel(PrireRaStream.getAppCtx())))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // CHANNEL_ID is passed to parseInt as the fallback value for the first channel's SDK
        // channel id. The resolved id is also captured by the listener for every stats event.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(), channelId, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String msg) {
                DebugLogUtil.d(TAG, "loadDataError message:" + msg);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + msg + ", netEnable:" + netEnable);
                // Cancels the pending timeout so it cannot run hideLoadingPage after the error
                // page has been shown.
                removeCallbacks(mPendingHideLoading);
                // With no network the net error page is shown, otherwise the generic load error
                // page. Both retry through mErrorPageClickListener.
                if(!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                Context context = getContext();
                DataMap dataMap = DataMap.create();
                dataMap.put("posId", getPositionId());
                dataMap.putInt("sdkChannelId", channelId);
                StatsAgent2.onEvent(context, "smart_info_cpu_video_ad_click", dataMap);
            }

            @Override
            public void onAdImpression(String message) {
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume());
                // Reported as isVisibleToUser: 1 if the card is resumed when the impression
                // arrives, 0 otherwise.
                int isCardResume = isCardResume() ? 1 : 0;
                Context context = getContext();
                DataMap dataMap = DataMap.create();
                dataMap.put("posId", getPositionId());
                dataMap.putInt("sdkChannelId", channelId);
                dataMap.putInt("isVisibleToUser", isCardResume);
                StatsAgent2.onEvent(context, "smart_info_cpu_video_ad_impression", dataMap);
                // Content is on screen, so the loading page can go without waiting for the
                // timeout.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                Context context = getContext();
                DataMap dataMap = DataMap.create();
                dataMap.put("posId", getPositionId());
                dataMap.putInt("sdkChannelId", channelId);
                StatsAgent2.onEvent(context, "smart_info_cpu_video_content_click", dataMap);
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume());
                int isCardResume = isCardResume() ? 1 : 0;
                Context context = getContext();
                DataMap dataMap = DataMap.create();
                dataMap.put("posId", getPositionId());
                dataMap.putInt("sdkChannelId", channelId);
                dataMap.putInt("isVisibleToUser", isCardResume);
                StatsAgent2.onEvent(context, "smart_info_cpu_video_content_impression", dataMap);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Landing-page status is forwarded to the host only when the widget params provide
                // an event callback.
                PrireRaEventCallback callback = mNewsCardParams.getPrireRaWidgetParams().getPrireRaEventCallback();
                if(null != callback)
                    callback.onLpContentStatus(map);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the SDK view beneath the error view in drawing order, so loading and error
        // pages cover it.
        addView(mCpuView, 0, lp);
        mCpuView.requestData();
        ArrayList<WebView> wvList = new ArrayList<>();
        // Collects the WebViews already inside the CpuAdView right after requestData and pins
        // their text zoom at 100 percent. Text size is instead controlled by setLpFontSize above.
        // WebViews added after this single pass are not reached.
        findCpuWebView(mCpuView, wvList);
        setWebViewTextZoom(wvList);
    }

    /**
     * Depth-first walk of the view tree. WebView is itself a ViewGroup, but the instanceof WebView
     * check comes first, so its internal children are never visited.
     */
    private void findCpuWebView(View view, ArrayList<WebView> list) {
        if(view instanceof WebView) {
            list.add((WebView) view);
        } else if(view instanceof ViewGroup){
            ViewGroup vg = (ViewGroup)view;
            for (int i = 0; i < vg.getChildCount() ; i++) {
                findCpuWebView(vg.getChildAt(i), list);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvList) {
        for (WebView wv:wvList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry: requests data again if the SDK view exists, then shows loading with a 4 s timeout,
     * longer than the initial 2 s.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != mCpuView) {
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
        // Cancels the timeout so it cannot touch the error view after teardown. mCpuView is not
        // cleared here.
        removeCallbacks(mPendingHideLoading);
        if(null != mCpuView)
            mCpuView.onDestroy();
    }

    @Override
    public boolean onBackPressed(boolean delivery) {
        boolean ret = false;
        if(null != mCpuView)
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        DebugLogUtil.d(TAG, "hide -->");
        if (null != mCpuView)
            mCpuView.onPause();
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // The first resume creates and loads the SDK view. Every later resume only calls onResume
        // on it.
        if(null != mCpuView) {
            mCpuView.onResume();
        } else {
            fetchCPUVideo();
        }
    }
}
