/*
 * Hosts a CpuAdView content feed inside a news card, under a full-size error and loading view. The
 * constructor adds the error view first. fetchCPUVideo then inserts the ad view at child index 0,
 * starts the request and shows loading for a short time. fetchCPUVideo runs from show(true) when
 * no ad view exists yet; later show(true) calls resume the existing view instead. The status
 * listener hides loading on the first ad or content impression. On a load error it shows a network
 * or load error page, whose click retries through requestData. Clicks and impressions are reported
 * against the first channel of the multi channel, with type 1 for ads and 2 for content. hide
 * pauses the view, destroy cancels the pending hide and destroys the view, and the back key is
 * passed to the ad view.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.annotation.SuppressLint;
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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaConfig;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU广告组件.
 */
public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    /**
     * Passed to CommonUtils.parseInt in fetchCPUVideo, together with the first channel's SDK
     * channel id, when the channel id for the ad view is worked out.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Null until the first show(true) builds it. destroy, hide, onBackPressed and the retry
     * listener check for null, so they do nothing to the feed before then.
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;

    /**
     * Added in the constructor, so it stays above the ad view, which fetchCPUVideo later inserts
     * at index 0. It covers the feed while a loading or error page is showing.
     */
    private final NewsCardPagerErrorView mErrorView;

    /**
     * Shared by both error pages. It asks the existing ad view for data again, then shows loading
     * and schedules the hide after 4000 ms. An impression callback can hide loading sooner, and a
     * further error swaps in an error page again.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }

            //点击页面后，显示loading 4s，再隐藏loading
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };

    /**
     * Posted and cancelled on this view's own message queue. The fetch and the retry post it;
     * loadDataError and destroy remove it so that it cannot fire after an error page appears or
     * after teardown.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        // White background with match-parent size, so the error view fully hides whatever is under
        // it.
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorParams);
    }

    /**
     * 拉一个新的信息流内容
     */
    private void fetchCPUVideo() {
        // On the first fetch, loading lasts at most 2000 ms; an impression ends it sooner, and
        // loadDataError cancels the timer and shows an error page.
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);

        // The font size is read once, when the request is built, so a later change in the config
        // does not reach this ad view.
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();

        final CPUWebAdRequestParam requestParameters = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(config.getFontSize())) // 设置详情页字号
                .setLpDarkMode(false) // 设置详情页暗黑模式，白天模式传false，暗黑模式传true
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 是自定义uid
                .build();

        // The ad view's channel id comes from the first channel's SDK channel id string, parsed
        // with CHANNEL_ID as the second argument.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(),
                CHANNEL_ID);
        mCpuView = new CpuAdView(this.getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                channelId,
                requestParameters,
                new CpuAdView.CpuAdViewInternalStatusListener() {

                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);

                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // Cancels the pending hide before showing an error page. The page depends
                        // on the network check: no network gives the network error page, otherwise
                        // the load error page. Both retry through mErrorPageClickListener.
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
                        // Click stats use type 1 for ad clicks; onContentClick sends the same call
                        // with type 2.
                        ChannelBean curMCChannel = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel,
                                curMCChannel.getAccessCp(),
                                curMCChannel.getCpKey(),
                                null,
                                null,
                                null,
                                1);
                    }

                    @Override
                    public void onAdImpression(String adResponseInfo) {
                        DebugLogUtil.d(TAG, "onAdImpression " + adResponseInfo + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());

                        // An impression is reported as visible only when the card is both in the
                        // foreground and resumed; the flag goes into the stats call.
                        boolean isVisble = isCardForeground() && isCardResume();
                        ChannelBean curMCChannel = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                curMCChannel.getAccessCp(), curMCChannel.getCpKey(),
                                null, null, null, 1, isVisble);

                        // The first impression means content has arrived, so loading ends early
                        // and does not wait for the timer.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        ChannelBean curMCChannel = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel,
                                curMCChannel.getAccessCp(),
                                curMCChannel.getCpKey(),
                                null,
                                null,
                                null,
                                2);
                    }

                    @Override
                    public void onContentImpression(String contentId) {
                        DebugLogUtil.d(TAG, "onContentImpression " + contentId + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        boolean isVisble = isCardForeground() && isCardResume();
                        ChannelBean curMCChannel = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                curMCChannel.getAccessCp(), curMCChannel.getCpKey(),
                                null, null, null, 2, isVisble);

                        mErrorView.hideLoadingPage();
                    }


                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> statusData) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + statusData);
                        // Passes landing-page status data to the host's event callback. If no
                        // callback is registered, the data is only logged.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onLpContentStatus(statusData);
                        }
                    }
                });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the ad view beneath the error view added in the constructor, so loading and
        // error pages draw on top.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();

        // The view tree is searched right after requestData, so only WebViews that already exist
        // inside the ad view get the text zoom.
        ArrayList<WebView> webViewList = new ArrayList<>();
        findCpuWebView(mCpuView, webViewList);
        setWebViewTextZoom(webViewList);
    }

    /**
     * Depth-first walk that collects WebViews. The WebView check comes before the ViewGroup check,
     * so once a WebView is found its own children are not searched.
     */
    private void findCpuWebView(View v, ArrayList<WebView> webViewList) {
        if (v instanceof WebView) {
            webViewList.add((WebView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View cV = ((ViewGroup) v).getChildAt(i);
                findCpuWebView(cV, webViewList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViewList) {
        for (WebView wv : webViewList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Sets text zoom to 100 percent, which cancels any other zoom level; the old value is
            // logged first.
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // Removes the pending hide so it cannot run on a torn-down card, then releases the ad view
        // if one was ever built.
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
    public boolean onBackPressed(boolean pagerTransition) {
        // Returns false when no ad view exists yet. Otherwise it returns whatever the ad view's
        // onKeyBackDown reports for KEYCODE_BACK.
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void show(boolean isSwitch) {
        DebugLogUtil.d(TAG, "show -->foreground:" + isSwitch);
        super.show(isSwitch);

        // Only a switch into view with isSwitch true acts here. The first such call builds and
        // loads the feed; later ones resume it.
        if (isSwitch) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
