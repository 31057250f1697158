/*
 * Hosts a Baidu CPU content view inside a card page, with a full-size loading and error overlay
 * drawn above it. The CpuAdView is created lazily the first time the card is shown in the
 * foreground. After that, show, hide, destroy and back presses are passed to it as resume, pause,
 * destroy and key-back calls. Its status listener turns load errors into a network-error or
 * load-error page with a retry click. Ad and content impressions and clicks are sent to stats, and
 * impressions also hide the loading page. The delayed runnable mPendingHideLoading is shared by
 * the first fetch, the retry handler, the error callback and destroy.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.PrireRaConfig;
import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuUtils;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    private static final int CHANNEL_ID = 1085; //百度视频默认频道ID
    private CpuAdView mCpuView;
    private final NewsCardPagerErrorView mErrorView;
    private boolean isDarkMode = false;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage page) {
        super(context, multiChannel, page);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole card.
        addView(mErrorView, new RelativeLayout.LayoutParams(-1, -1));
    }

    @Override
    public void destroy() {
        // Cancels any pending timed hide so the runnable does not touch the overlay after the card
        // is destroyed.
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
    public boolean onBackPressed(boolean view) {
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + foreground);
        super.show(foreground);
        // Background shows do nothing beyond the superclass. The first foreground show builds and
        // requests the CPU view, and later ones resume it.
        if (foreground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    /**
     * Retry handler shared by both error pages: it re-requests data on the existing view, shows
     * loading, and schedules a hide after 4000 ms at the latest. A new load error cancels that
     * timer.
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

    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Shows loading with a 2000 ms fallback hide and builds request parameters from the global
     * font size. It then resolves the channel, creates the CpuAdView with its status listener,
     * requests data and forces text zoom on the WebViews found in the new view tree.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
        int bdCpuFontSize;
        int bdCpuChannelId;
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // Converts the stream config font size into the landing page font size value the SDK
        // builder takes.
        bdCpuFontSize = CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize());

        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(bdCpuFontSize) // 落地页字体
                .setLpDarkMode(false) // 落地页夜间模式
                .addExtra("locknews", CpuUtils.getLockNewsValue()) // 是否锁定落地页
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 自定义用户ID
                .build();

        // Uses the first channel's SDK channel id, with CHANNEL_ID passed to parseInt as the
        // fallback value.
        bdCpuChannelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);

        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                bdCpuChannelId,
                requestParams,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // Cancels the timed hide of the loading page before switching to an error
                        // page. The network check decides which page is shown.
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
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        // The last argument is 1 in the ad callbacks and 2 in the content
                        // callbacks, which separates ad events from content events in the stats.
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 1);
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // The exposure counts as visible only when the card is both in the
                        // foreground and resumed; this flag goes into the stat.
                        boolean visible = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 1, visible);
                        // The first impression, ad or content, means something is on screen, so
                        // loading is hidden without waiting for the timer.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 2);
                    }

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        boolean visible = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 2, visible);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> heights) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + heights);
                        // Forwards landing page content status to the host's event callback when
                        // one is registered; without one the data is only logged.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onLpContentStatus(heights);
                        }
                    }

                });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inserted at index 0 so the error overlay added in the constructor stays drawn above it.
        addView(mCpuView, 0, params);
        mCpuView.requestData();
        //设置CPUView WebView TextSize
        ArrayList<WebView> wvArray = new ArrayList<>();
        // The search runs on the view tree as it exists right after requestData, so WebViews added
        // to the CpuAdView later are not reached.
        findCpuWebView(mCpuView, wvArray);
        setWebViewTextZoom(wvArray);
    }

    /**
     * Depth-first walk that collects every WebView in the subtree. A WebView's own children are
     * not searched.
     */
    private void findCpuWebView(View childAt, ArrayList<WebView> wvArray) {
        if (childAt instanceof WebView) {
            wvArray.add((WebView) childAt);
        } else if (childAt instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) childAt;
            for (int i1 = 0; i1 < g.getChildCount(); i1++) {
                View view = g.getChildAt(i1);
                findCpuWebView(view, wvArray);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> wvArray) {
        for (WebView wv : wvArray) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // 100 means 100 percent, which overrides any zoom set on the WebView. Landing page
            // text size is set through the builder's font size parameter instead.
            wv.getSettings().setTextZoom(100);
        }
    }
}
