/*
 * Hosts a feed from the Baidu mobads SDK's CpuAdView inside a news card, with an error/loading
 * view layered above it. The feed view is built lazily on the first foreground show. Later
 * foreground shows resume it, hide pauses it and destroy releases it. A delayed runnable hides the
 * loading page after a timeout, and an impression callback can hide it sooner. A load error
 * cancels that timeout and shows a network or load error page whose click retries the request.
 * Click and impression callbacks report stats for the card's first channel, and back presses are
 * forwarded to the feed view.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaConfig;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaEventCallback;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;

public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    /**
     * Passed to CommonUtils.parseInt as the fallback when the first channel's SDK channel id is
     * turned into the channel number.
     */
    private static final int CHANNEL_ID = 1085;

    /**
     * Stays null until the first foreground show. show treats null as the signal to build and
     * request the feed, and every other caller null-checks it.
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    /**
     * Created in the constructor, before the feed view exists. The feed is later inserted at index
     * 0, so this view stays drawn on top of it.
     */
    private final NewsCardPagerErrorView mErrorView;
    /**
     * Retry handler shared by both error pages. It re-requests data on the existing feed view and
     * shows loading again, with a 4000 ms hide unless an impression hides it first.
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


    /**
     * Loading timeout. fetchCPUVideo and the retry handler post it, and it is removed on a load
     * error and in destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * The -1, -1 params make the error view match the parent in both directions. A white
     * background hides whatever lies beneath it.
     */
    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * Depth-first walk that collects every WebView under v. Once a view is matched as a WebView,
     * its own children are not searched.
     */
    private void findCpuWebView(View v, ArrayList<WebView> wvList) {
        if (v instanceof WebView) {
            wvList.add((WebView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findCpuWebView(vg.getChildAt(i), wvList);
            }
        }
    }

    /**
     * Logs each WebView's current text zoom, then sets it to 100 percent.
     */
    private void setWebViewTextZoom(ArrayList<WebView> wvList) {
        for (WebView wv : wvList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }

    }

    /**
     * Called once, from the first foreground show. It starts loading with a 2000 ms hide timeout
     * and builds request params from the current font-size config and user id. It then creates the
     * feed view with its status listener, adds it under the error view, requests data and applies
     * the text zoom.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        final CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // The first channel's SDK channel id selects the feed channel.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, adRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String reason) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + reason);
                        // Network availability decides between the net-error page and the
                        // load-error page. Both reuse the same retry listener.
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + reason + ", netEnable:" + netEnable);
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
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        // The final argument 1 marks an ad click. onContentClick sends 2 for
                        // content.
                        PrireRaStatsUtils.info_click(mMultiChannel,
                                channelBean.getAccessCp(),
                                channelBean.getCpKey(),
                                null, null, null, 1);
                    }

                    @Override
                    public void onAdImpression(String name) {
                        DebugLogUtil.d(TAG, "onAdImpression " + name + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // Counted as visible only when the card is both in the foreground and
                        // resumed. An impression while paused or in the background is still
                        // reported, with visible false.
                        boolean visible = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                channelBean.getAccessCp(),
                                channelBean.getCpKey(),
                                null, null, null, 1, visible);
                        // An impression ends the loading state before the timeout fires.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_click(mMultiChannel,
                                channelBean.getAccessCp(),
                                channelBean.getCpKey(),
                                null, null, null, 2);
                    }

                    @Override
                    public void onContentImpression(String name) {
                        DebugLogUtil.d(TAG, "onContentImpression " + name + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        boolean visible = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();
                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                channelBean.getAccessCp(),
                                channelBean.getCpKey(),
                                null, null, null, 2, visible);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                        // Landing-page status maps are passed to the page's event callback when
                        // one is registered, and are otherwise only logged.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(map);
                        }

                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }


                });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the feed beneath the error view added in the constructor, so loading and
        // error pages cover it.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
        ArrayList<WebView> wvList = new ArrayList<>();
        // Only WebViews already in the feed's view tree right after requestData are found and
        // zoomed.
        findCpuWebView(mCpuView, wvList);
        setWebViewTextZoom(wvList);
    }

    @Override
    public void destroy() {
        // Removes the pending hide so it cannot run after the card is torn down.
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
    public boolean onBackPressed(boolean redirect) {
        boolean ret = false;
        if (mCpuView != null) {
            // The result is whatever the feed view reports for the back key, and it stays false
            // when the feed was never built.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + foreground);
        super.show(foreground);
        // A non-foreground show only updates the base class. The feed is created or resumed only
        // in the foreground.
        if (foreground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

}
