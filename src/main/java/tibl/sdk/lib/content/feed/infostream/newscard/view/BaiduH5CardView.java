/*
 * Shows a news-card page whose content is the ad SDK's CpuAdView, with a full-size loading/error
 * overlay kept on top of it. The overlay is created in the constructor. The CpuAdView is built on
 * the first show(true) by fetchCPUVideo and inserted at index 0, which places it beneath the
 * overlay. SDK callbacks drive the overlay: impressions hide the loading page, and load errors
 * show a network or load error page whose click re-requests data. mPendingHideLoading is a shared
 * timed fallback that hides the loading page. Lifecycle and back-key calls are forwarded to the
 * CpuAdView once it exists.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.sdk.lib.content.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.content.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * SDK 频道 ID 无法解析时使用的默认百度 CPU 频道 ID
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Null until the first show(true); show uses null to decide between building the view and
     * resuming it, and every other lifecycle method skips the SDK call while it is null.
     */
    private CpuAdView mCpuView;
    /**
     * Covers the whole card. It is the first child, so content later added at index 0 is drawn
     * beneath it.
     */
    private final NewsCardPagerErrorView mErrorView;
    /**
     * Private and never reassigned, so every request passes false as the landing-page dark mode.
     */
    private boolean isDarkMode = false;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        // The overlay is opaque white, so it hides the content area while loading or error pages
        // are shown.
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorLayoutParams);
    }

    /**
     * Builds, attaches and first requests the SDK view; show calls it only while mCpuView is null,
     * so once it succeeds later shows only resume the existing view.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback for the first load: if no impression callback hides the loading page first, it
        // is hidden after 2 seconds. The retry path uses 4 seconds.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        // Landing-page font size converted from the stream config, the dark-mode flag, a locknews
        // extra and a per-user ID from CpuNativeDataLoader.
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(config.getFontSize()))
                .setLpDarkMode(isDarkMode).addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // Uses the first channel's SDK channel ID, passing CHANNEL_ID as the default to parseInt.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, param,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String s) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + s);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + s + ", netEnable:" + netEnable);
                        // The pending fallback is cancelled first so it cannot hide the error page
                        // shown next.
                        removeCallbacks(mPendingHideLoading);
                        // Without a network the net-error page is shown, otherwise the generic
                        // load-error page; both retry through mErrorPageClickListener.
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        // Click stats record type 1 for ad clicks; onContentClick records type 2
                        // for content.
                        PrireRaStatsUtils.info_click(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(),
                                null, null, null, 1);
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // The exposure counts as resumed only when the card is both foreground and
                        // resumed; both values are logged just above.
                        boolean cardResumed = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(),
                                null, null, null, 1, cardResumed);
                        // An impression means something rendered, so the loading page is hidden
                        // without waiting for the timed fallback.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(),
                                null, null, null, 2);
                    }

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // Same as onAdImpression, but the exposure is recorded as type 2 for
                        // content.
                        boolean cardResumed = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(),
                                null, null, null, 2, cardResumed);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> status) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + status);
                        // Landing-page status is forwarded to the host's event callback from the
                        // page widget params, and dropped when none is registered.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(status);
                        }
                    }
                });
        RelativeLayout.LayoutParams cpLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cpLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the SDK view under mErrorView, so the overlay stays visible during loading
        // and errors.
        addView(mCpuView, 0, cpLayoutParams);
        mCpuView.requestData();
        // The search runs right after requestData, so it finds only WebViews already in the
        // CpuAdView hierarchy at that moment.
        ArrayList<WebView> webViewArrayList = new ArrayList<>();
        findCpuWebView(mCpuView, webViewArrayList);
        setWebViewTextZoom(webViewArrayList);
    }

    /**
     * Depth-first walk that adds each WebView it reaches. The WebView check comes first, so it
     * never descends into a WebView's own children.
     */
    private void findCpuWebView(View container, ArrayList<WebView> webViewArrayList) {
        if (container instanceof WebView) {
            webViewArrayList.add((WebView) container);
        } else if (container instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) container;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                findCpuWebView(childAt, webViewArrayList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViewArrayList) {
        for (WebView wv : webViewArrayList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Fixes text zoom at 100 percent whatever value was there before (the previous value
            // is logged above).
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // Stops the fallback from running on a destroyed card. mCpuView stays non-null, so a later
        // show(true) would resume rather than rebuild.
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
            // Pauses the SDK view after the base hide; nothing happens here before the first
            // fetch.
            mCpuView.onPause();
        }
    }

    @Override
    public boolean onBackPressed(boolean isMainActivity) {
        // Returns the CpuAdView's answer to a back key event, or false when no view has been built
        // yet; isMainActivity is not used.
        boolean result = false;
        if (mCpuView != null) {
            result = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + result);
        return result;
    }

    @Override
    public void show(boolean isShow) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isShow);
        super.show(isShow);
        // Only show(true) acts here: the first call builds and requests content, and later calls
        // resume it. show(false) only reaches the base class.
        if (isShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    /**
     * Retry from either error page: re-requests data on the existing view, shows loading again and
     * hides it after 4 seconds unless an impression hides it sooner.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };

    /**
     * Shared by the first fetch and retries; it is removed on load error and on destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
}
