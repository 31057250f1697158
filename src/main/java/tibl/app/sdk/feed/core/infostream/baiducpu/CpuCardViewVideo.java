/*
 * Hosts a content view from an external content SDK inside a news card, layered under a full-size
 * loading and error view. On the first show(true) call, fetchCPUVideo builds the request, adds the
 * content view at index 0, requests data and fixes the text zoom of any WebView already inside it.
 * Later show(true) calls resume that view, hide pauses it and destroy tears it down. SDK callbacks
 * move the error view between its loading, network-error and load-error pages, record impression
 * and click stats tagged with position id and channel id, and pass landing-page status maps to the
 * page's event callback. A delayed runnable hides the loading page after a timeout, unless an
 * impression hides it first or an error cancels it.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.ArrayList;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaConfig;
import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.core.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";

    /**
     * Passed as the default to parseInt when fetchCPUVideo reads the first channel's SDK channel
     * id.
     */
    private static final int CHANNEL_ID = 1085;//百度视频频道

    private boolean isDarkMode = false;

    /**
     * Stays null until the first show(true) call creates it, so every other use checks for null
     * first.
     */
    private CpuAdView mCpuView;

    /**
     * Retry handler shared by the network-error and load-error pages. It re-requests data on the
     * existing content view, shows loading again and schedules a hide after 4000 ms, which is
     * longer than the 2000 ms used on the first load.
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

    /**
     * A single shared task, posted by both the first load and the retry. It is removed on a load
     * error so that a pending hide cannot run after the error page is shown, and removed on
     * destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Created in the constructor as the first child and filling the whole card. The content view
     * is later inserted at index 0, so this view is drawn on top of it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows loading before the view exists, so the card is never blank while the request is in
     * flight.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig infoConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // Font size comes from the global config through CpuUtils, and the user id comes from
        // CpuNativeDataLoader.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(infoConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // Declared final so the anonymous listener can capture it and tag every stats event with
        // it.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // The app sid comes from CpuManager, which returns null when the SDK class is not present.
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {

                    @Override
                    public void loadDataError(String msg) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + msg);
                        // Network availability decides which error page is shown: network error
                        // when offline, load error otherwise. Both pages retry through the same
                        // handler.
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + msg + ", netEnable:" + netEnable);
                        // Cancels the pending hide before the error page is shown.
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
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // The value is 1 only when the card is both in the foreground and resumed.
                        // A resumed card that is in the background reports 0.
                        int isVisibleToUser = (isCardForeground() && isCardResume()) ? 1 : 0;
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", isVisibleToUser));
                        // The first impression ends the loading page before the timeout runs.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
                    }

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        int isVisibleToUser = (isCardForeground() && isCardResume()) ? 1 : 0;
                        StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression", DataMap.get()
                                .append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", isVisibleToUser));
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                        // Forwarded only if the host page registered an event callback.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(map);
                        }
                    }

                }
        );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the content view beneath the error view already added in the constructor.
        addView(mCpuView, 0, params);
        mCpuView.requestData();
        // The search runs right after requestData, so only WebViews already in the hierarchy at
        // this point get the zoom override.
        ArrayList<WebView> wvs = new ArrayList<>();
        findCpuWebView(mCpuView, wvs);
        setWebViewTextZoom(wvs);
    }

    /**
     * Depth-first walk that appends every WebView found in the subtree to the list passed in.
     */
    private void findCpuWebView(View view, ArrayList<WebView> cpuWebViews) {
        if (view instanceof WebView) {
            cpuWebViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findCpuWebView(vg.getChildAt(i), cpuWebViews);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvs) {
        for (WebView wv : wvs) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Fixes the zoom at 100 percent, the scale the request's own font-size setting is
            // applied on.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Pauses the content view while the card is hidden. Resume happens in show.
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }


    @Override
    public void destroy() {
        // Cancels the pending hide so it cannot run after teardown.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void show(boolean firstShow) {
        DebugLogUtil.d(TAG, "show -->foreground:" + firstShow);
        super.show(firstShow);
        // show(false) does nothing beyond the superclass call. The view is created or resumed only
        // when firstShow is true.
        if (firstShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    @Override
    public boolean onBackPressed(boolean isExit) {
        // 4 is the value of KeyEvent.KEYCODE_BACK. The call returns false when no view exists yet,
        // so the back press is not consumed.
        boolean dispatch = mCpuView != null && mCpuView.onKeyBackDown(4, null);
        DebugLogUtil.d(TAG, "onBackPress ret:" + dispatch);
        return dispatch;
    }
}
