/*
 * Hosts an H5 content feed from the Baidu CpuAdView inside a news card, stacked under an
 * error/loading view that fills the card. On the first show it builds the request parameters and
 * the CpuAdView, inserts the feed beneath the error view and requests data. It then pins the text
 * zoom of every WebView it finds inside the feed. Later shows and hides resume or pause the feed.
 * Listener callbacks send ad and content impressions and clicks to the stats utility, pass
 * landing-page status to the page's event callback, and switch the error view between its loading,
 * network-error and load-error pages. A delayed runnable hides the loading page as a fallback, and
 * a retry click on an error page requests data again.
 */
package ticl.h.h.h.h.infostream.newscard.view;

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

import ticl.h.h.h.h.infostream.PrireRaConfig;
import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    // CPU 视频id
    private static final int CHANNEL_ID = 1085;
    /**
     * Created lazily on the first show and null until then, so every lifecycle method checks it
     * before forwarding.
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    /**
     * Added in the constructor across the whole card; the feed is later inserted at index 0, so
     * this view draws on top of it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public BaiduH5CardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void destroy() {
        // Drops any pending hide-loading task so it cannot run after teardown; the feed is
        // destroyed but stays in the layout.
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
    public void show(boolean firstShow) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + firstShow);
        super.show(firstShow);
        // Only a first show does more than the superclass logic: it resumes an existing feed or
        // creates one.
        if (firstShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    @Override
    public boolean onBackPressed(boolean page) {
        boolean ret = false;
        if (mCpuView != null) {
            // Lets the feed consume the back key; with no feed yet the result stays false, so the
            // caller handles back itself.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }

        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback that hides the loading page after 2000 ms even if no impression callback
        // arrives; loadDataError cancels it.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                // 字体
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                // 明暗模式
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        // Uses the first channel's SDK channel id as an int, with CHANNEL_ID passed as the default
        // value for parseInt.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, cpuWebAdRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void onAdImpression(String msg) {
                        DebugLogUtil.d(TAG, "onAdImpression " + msg + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // An impression counts as shown only when the card is both in the
                        // foreground and resumed; the flag goes to the stats call.
                        boolean show = isCardForeground() && isCardResume();

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        // Ad callbacks pass 1 and content callbacks pass 2, which keeps the two
                        // kinds of event apart in the stats.
                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(),
                                null, null, null,1, show);
                        // Any ad or content impression ends the loading state, before the 2000 ms
                        // fallback fires.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(),
                                null, null, null,1);
                    }

                    @Override
                    public void onContentImpression(String msg) {
                        DebugLogUtil.d(TAG, "onContentImpression " + msg + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        boolean show = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(),
                                null, null, null,2, show);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(),
                                null, null, null,2);
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                        // Forwarded only when the host registered an event callback; the getter
                        // chain before it expects the page and its widget params to be non-null.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onLpContentStatus(map);
                        }
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                        // Cancels the fallback so the delayed hide-loading task does not run after
                        // the error page is shown.
                        removeCallbacks(mPendingHideLoading);
                        // Chooses the page by connectivity: with no network the net-error page,
                        // otherwise the load-error page; both retry through
                        // mErrorPageClickListener.
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }
                });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the feed below the error view, so the loading and error pages cover it.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
        // WebViews are collected right after requestData, so only those already in the hierarchy
        // at this moment get the zoom override.
        ArrayList<WebView> cpuWebViews = new ArrayList<>();
        findCpuWebView(mCpuView, cpuWebViews);
        setWebViewTextZoom(cpuWebViews);
    }

    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        // Depth-first walk; the WebView branch is tested first, so a WebView's own children are
        // not searched.
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                findCpuWebView(child, webViews);
            }
        }
    }

    /**
     * 阻止CPU SDK webview 改变字体大小措施
     */
    private void setWebViewTextZoom(ArrayList<WebView> cpuWebViews) {
        for (WebView wv : cpuWebViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // A zoom of 100 means unscaled text, so the feed keeps its own size whatever the
            // WebView was set to.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry handler shared by both error pages: requests data again and shows loading with a 4000
     * ms fallback hide, longer than the initial 2000 ms.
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
     * A single instance, because removeCallbacks in destroy and loadDataError matches the posted
     * runnable by identity.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

}
