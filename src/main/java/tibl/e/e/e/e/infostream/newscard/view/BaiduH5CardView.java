/*
 * Hosts an embedded CpuAdView content feed inside a news card, with a full-size loading and error
 * view layered above it. The feed view is created the first time the card is shown in the
 * foreground. Later shows and hides only resume or pause it, and destroy releases it. While the
 * feed loads, the error view shows a loading page that a delayed runnable hides, unless an
 * impression hides it first or a load error swaps it for a retry page. Feed clicks and impressions
 * go to the stats helper, tagged 1 for ads and 2 for content, and landing-page status goes to the
 * host's event callback.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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

import tibl.e.e.e.e.infostream.PrireRaConfig;
import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.app.core.infostream.widget.NewsCardPagerErrorView;

/**
 * CpuCard for baidu
 */
public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Passed as the default to CommonUtils.parseInt when reading the first channel's SDK channel
     * id, so it is the channel used when that id cannot be read as a number.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Null until fetchCPUVideo runs on the first foreground show; every lifecycle method
     * null-checks it, so hide, back and destroy do nothing to the feed before then.
     */
    private CpuAdView mCpuView;
    private final NewsCardPagerErrorView mErrorView;
    private boolean isDarkMode = false;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        // Added before the feed view, which is later inserted at index 0, so this view stays on
        // top and covers the feed whenever it shows a page.
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Retry handler for both error pages: it re-requests data on the existing feed view and shows
     * the loading page again, hidden after 4000 ms at the latest; if the feed was never created,
     * only the loading page appears.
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
     * Timed fallback that hides the loading page; it is cancelled in loadDataError and destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public void destroy() {
        // Cancel the pending hide first so it cannot fire on this card after teardown.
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
    public boolean onBackPressed(boolean isCpuNewsTab) {
        boolean ret = false;
        if (mCpuView != null) {
            // Returns the feed's own verdict on the back key, so true means the feed handled it;
            // before the feed exists the result is always false.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean isCardForeground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isCardForeground);
        super.show(isCardForeground);
        // Background shows only reach the superclass; in the foreground the first show builds and
        // loads the feed and later shows resume it.
        if (isCardForeground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    /**
     * Builds the feed view, attaches it and starts the first request. The request takes its
     * landing-page font size from the global config, turns landing-page dark mode off, adds a
     * locknews extra and sets a custom user id.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // The first load gets a 2000 ms timeout, shorter than the 4000 ms used on retry.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuUtils.toCpuLpFontSize(config.getFontSize()))
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())).build();
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, param,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // Stop the pending hide, then choose the page by connectivity: with no
                        // network the network error page is shown, otherwise the generic load
                        // error page; both retry through mErrorPageClickListener.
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
                        // Type 1 marks an ad click; onContentClick sends 2 for a content click.
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null
                                , null, null, 1);
                    }

                    @Override
                    public void onAdImpression(String message) {
                        DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // An exposure counts as a foreground-tab one only when the card is both in
                        // the foreground and resumed.
                        boolean isForegroundTab = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null
                                , null, null, 1, isForegroundTab);
                        // An impression means something is on screen, so the loading page is
                        // hidden without waiting for its timer.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null
                                , null, null, 2);
                    }

                    @Override
                    public void onContentImpression(String message) {
                        DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        boolean isForegroundTab = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null
                                , null, null, 2, isForegroundTab);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> statusMap) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + statusMap);
                        // Forwarded only when the host page supplied an event callback.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onLpContentStatus(statusMap);
                        }
                    }
                });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the feed beneath the error view in drawing order.
        addView(mCpuView, 0, lp);
        // The request is made after attaching; the search below walks the feed's view tree as it
        // stands right after this call.
        mCpuView.requestData();

        ArrayList<WebView> webViews = new ArrayList<WebView>();
        findCpuWebView(mCpuView, webViews);

        // Sets text zoom to 100 percent on every WebView found, whatever value it held before; the
        // prior value is logged.
        setWebViewTextZoom(webViews);
    }

    /**
     * Recursively collects all WebViews inside the given view tree.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        // Depth-first: a WebView's own children are not searched, and a view that is neither a
        // WebView nor a ViewGroup adds nothing.
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findCpuWebView(vg.getChildAt(i), webViews);
            }
        }
    }

    /**
     * Forces a fixed 100% text zoom on the given WebViews.
     */
    private void setWebViewTextZoom(ArrayList<WebView> webViews) {
        for (WebView wv : webViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }

}
