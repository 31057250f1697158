/*
 * Shows a CpuAdView video feed inside a news card, with a NewsCardPagerErrorView layered over it
 * for loading and error states. fetchCPUVideo builds the CpuAdView on the first foreground show.
 * Later shows resume it, hide pauses it and destroy releases it. Its status callbacks report
 * impressions and clicks to StatsAgent, hide the loading page once content or an ad appears, and
 * switch to a network or load error page on failure. A delayed Runnable also hides the loading
 * page, and both error pages retry through mErrorPageClickListener.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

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
import java.util.Iterator;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaConfig;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.feed.lib.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.AbsNewsCardView;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Fallback channel id, used when CommonUtils.parseInt cannot parse the first channel's SDK
     * channel id.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Null until the first foreground show; show, hide, destroy and onBackPressed all check it
     * before use.
     */
    private CpuAdView mCpuView;
    /**
     * Passed to the request's landing-page dark-mode option; nothing in this class changes it from
     * false.
     */
    private boolean isDarkMode = false;

    /**
     * Retry handler for both error pages: asks the existing CpuAdView for data again and shows the
     * loading page, which the timer hides after 4000 ms unless a callback hides it first.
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
     * Timer fallback that hides the loading page even when no impression callback arrives; posted
     * by fetchCPUVideo and the retry handler, and removed on load error and in destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage wrapper) {
        super(context, channel, wrapper);

        // Added before the CpuAdView exists, so it covers the whole card; the CpuAdView is later
        // inserted below it at index 0.
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the request parameters from the shared PrireRaConfig font size, creates the CpuAdView
     * with a listener for its status events, places it under the error view and requests the first
     * data. Called only from show when no view exists yet.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);

        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam videoRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(config.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // Uses the first channel's SDK channel id; for example "1057" gives 1057, while an
        // unparsable value falls back to 1085.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, videoRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + status);
                // Passes the landing-page status on to the host's event callback, but only if the
                // widget params supply one.
                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onLpContentStatus(status);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void onAdImpression(String message) {
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // Counted as visible only when the card is both in the foreground and resumed;
                // sent as 1 or 0.
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
                // The first ad or content impression means something is on screen, so the loading
                // page is dropped before the timer fires.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId));
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression", DataMap.get()
                        .append("posId", getPositionId())
                        .append("sdkChannelId", channelId)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0));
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
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                // Cancels the pending timer so that it does not later call hideLoadingPage over
                // the error page shown below.
                removeCallbacks(mPendingHideLoading);
                // No connectivity gets the network error page; otherwise the generic load error
                // page is shown. Both retry through the same handler.
                if (!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the CpuAdView first in child order, so the error view added in the
        // constructor draws on top of it.
        addView(mCpuView, 0, lp);
        mCpuView.requestData();

        // Only WebViews already in the CpuAdView's tree at this moment are found, since the search
        // runs right after requestData.
        ArrayList<WebView> wvList = new ArrayList<WebView>();
        findCpuWebView(mCpuView, wvList);
        setWebViewTextZoom(wvList);
    }

    /**
     * Depth-first search that collects every WebView under view. A WebView is collected without
     * searching its own children, because the instanceof WebView test comes before the ViewGroup
     * test.
     */
    private void findCpuWebView(View view, ArrayList<WebView> wvList) {
        if (view instanceof WebView) {
            wvList.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                findCpuWebView(child, wvList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvList) {
        Iterator<WebView> it = wvList.iterator();
        while (it.hasNext()) {
            WebView wv = it.next();
            // A text zoom of 100 means the page text is not scaled, whatever zoom the WebView had
            // before; the earlier value is logged here.
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // 设置H5文字大小保持一致
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // Stops the loading timer so it cannot touch the error view after teardown, then releases
        // the CpuAdView if one was created.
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
    public boolean onBackPressed(boolean isOutApp) {
        boolean ret = false;
        if (mCpuView != null) {
            // The back key goes to the CpuAdView first, and its result says whether it consumed
            // the press; false is returned when no view has been created yet.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isForeground);
        super.show(isForeground);
        // A background show does nothing here; the first foreground show creates and loads the
        // view, and later ones resume it.
        if (isForeground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
