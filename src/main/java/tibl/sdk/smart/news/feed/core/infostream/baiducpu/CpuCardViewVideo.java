/*
 * Shows a video content view from the CpuAdView SDK inside a news card, with a loading and error
 * overlay on top of it. The SDK view is created lazily on the first show(true): fetchCPUVideo
 * builds it, requests data and fixes text zoom in its WebViews. Later first-show calls resume it,
 * hide pauses it, destroy releases it, and the back key goes to it first. The loading page is
 * cleared by an impression callback or by the shared mPendingHideLoading timer. SDK callbacks
 * report clicks and impressions to StatsAgent.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaConfig;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaEventCallback;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;
import app.feed.news.core.lib.ui.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    private final NewsCardPagerErrorView mErrorView;
    private static final int CHANNEL_ID = 1085;
    private CpuAdView mCpuView;
    /**
     * Passed to the SDK request as the landing-page dark mode flag; nothing in this class changes
     * it from false.
     */
    private boolean isDarkMode = false; //是否暗黑模式

    public CpuCardViewVideo(Context context, MultiChannel channelEntity, PrireRaPage prireRaPage) {
        super(context, channelEntity, prireRaPage);

        this.mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);

        // The overlay is added first. fetchCPUVideo later inserts the SDK view at index 0, which
        // puts it below this view in drawing order, so the loading and error pages cover it.
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void fetchCPUVideo() { //获取视频内容
        mErrorView.showLoadingPage();
        // Hides the loading page after 2 seconds even if no impression callback arrives;
        // loadDataError and destroy cancel this timer.
        postDelayed(mPendingHideLoading, 2000);

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        //LP页字体大小跟随资讯流设置
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // The SDK channel id comes from the card's first channel, and CHANNEL_ID is passed to
        // parseInt as its default. The result is final so the listener callbacks below can capture
        // it for their stats.
        String channelIdStr = getMultiChannel().getFirstChannel().getSdkChannelId();
        final int channelId = CommonUtils.parseInt(channelIdStr, CHANNEL_ID);

        // getBdCpuAppSid returns null when CpuManager finds no SDK classes or initBdCpu has not
        // stored an id yet.
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener(){ //用于信息流监听展现和状态的接口
                    @Override
                    public void loadDataError(String message) {//广告填充请求异常回调接口
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // The timer is cancelled before the error page is shown, so a delayed hide
                        // cannot run after the error page is up.
                        removeCallbacks(mPendingHideLoading);
                        // Picks the page by connectivity: no network gives the network-error page,
                        // otherwise the load-error page; both retry through
                        // mErrorPageClickListener.
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }
                    @Override
                    public void onAdClick() { //百度CPU新闻v2/视频切片广告点击的回调接口
                        DebugLogUtil.d(TAG, "onAdClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",  DataMap.get().
                                append("posId", getPositionId()).
                                append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onAdImpression(String message) {//百度CPU新闻v2/视频切片广告展示的回调接口
                        DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        // Becomes 1 only when the card is both in the foreground and resumed. For
                        // example, an impression fired while the card is paused is logged as 0.
                        int isVisibleToUser = isCardForeground() && isCardResume() ? 1 : 0;

                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",  DataMap.get().
                                append("posId", getPositionId()).
                                append("sdkChannelId", channelId).
                                append("isVisibleToUser", isVisibleToUser));
                        // The first ad or content impression also ends the loading page, ahead of
                        // the timer.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {//百度CPU新闻v2/视频切片内容点击的回调接口
                        DebugLogUtil.d(TAG, "onContentClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",  DataMap.get().
                                append("posId", getPositionId()).
                                append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onContentImpression(String message) {//百度CPU新闻v2/视频切片内容展示的回调接口
                        DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume()
                                + ", isCardForeground:" + isCardForeground());
                        int isVisibleToUser = isCardForeground() && isCardResume() ? 1 : 0;

                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",  DataMap.get().
                                append("posId", getPositionId()).
                                append("sdkChannelId", channelId).
                                append("isVisibleToUser", isVisibleToUser));
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {//百度CPU新闻/视频/当页H5尺寸跳落地页，返回时触发点击返回按钮回调接口
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {//百度CPU信息流内容落地页状态回调接口
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                        // Forwards landing-page status to the host's event callback when one is
                        // registered; with no callback the map is only logged.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onLpContentStatus(map);
                        }
                    }
                });
        RelativeLayout.LayoutParams cpuLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        cpuLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Index 0 keeps the SDK view below the error overlay added in the constructor.
        addView(mCpuView, 0, cpuLp);

        mCpuView.requestData();

        // The tree is walked once, right after requestData, so only WebViews present in the view
        // hierarchy at that moment get the fixed zoom.
        ArrayList<WebView> wvs = new ArrayList<WebView>();
        findCpuWebView(mCpuView, wvs);
        setWebViewTextZoom(wvs);
    }

    /**
     * Depth-first collection of every WebView under cpu. The WebView test comes first because
     * WebView is itself a ViewGroup, so its own children are never walked.
     */
    private void findCpuWebView(View cpu, ArrayList<WebView> wvs) {
        if (cpu instanceof WebView) { //递归找到全部的webview
            wvs.add(((WebView)cpu));
        } else if (cpu instanceof ViewGroup) {
            int childCount = ((ViewGroup) cpu).getChildCount();
            for (int i = 0; i < childCount; i++) {
                findCpuWebView(((ViewGroup) cpu).getChildAt(i), wvs);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvs) {
        for (WebView wv : wvs) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Sets the zoom to 100 percent whatever value the log line above printed, so page text
            // does not follow a different zoom.
            wv.getSettings().setTextZoom(100); //固定文字缩放为100%
        }
    }

    @Override
    public void destroy() {
        // Cancels the pending hide so it cannot touch the overlay after teardown; mCpuView is
        // still null if the card was never shown.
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
    public boolean onBackPressed(boolean fromTitleBackKey) {//返回键
        boolean ret = false;
        if (mCpuView != null) {
            // Returns whatever the SDK view reports for a back key, with a null event. With no SDK
            // view it returns false.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean isFirstShow) {
        DebugLogUtil.d(TAG, "show -->foreground:" + isFirstShow);
        super.show(isFirstShow);
        // Acts only when isFirstShow is true. The first such call builds and loads the view; later
        // ones resume the view that hide paused.
        if (isFirstShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else{ //加载
                fetchCPUVideo();
            }
        }

    }

    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCpuView != null) {
                // Retries on the existing SDK view and gives the loading page 4 seconds before the
                // timer hides it.
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };

    /**
     * Shared by the first load and by retries. Each postDelayed schedules another run, and
     * removeCallbacks clears every pending one.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
}
