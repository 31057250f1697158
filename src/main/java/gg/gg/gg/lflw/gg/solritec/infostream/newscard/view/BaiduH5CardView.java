/*
 * Shows a Baidu CPU SDK content view inside a news card, with an error and loading view layered
 * over it. The CpuAdView is created lazily on the first foreground show, resumed on later
 * foreground shows, paused on hide and destroyed on destroy. Creation shows the loading page and
 * schedules mPendingHideLoading to hide it after 2 seconds. An ad or content impression hides it
 * sooner, and a load error replaces it with a network or load error page whose click retries the
 * request. SDK clicks and impressions go to the stats helper, and landing-page status goes to the
 * host page's event callback.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import com.smart.system.infostream2.PrireRaConfig;
import com.smart.system.infostream2.PrireRaEventCallback;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 使用CPU SDK 实现Video视频播放
 */
public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";

    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    // 默认频道号
    private static final int CHANNEL_ID = 1085;

    /**
     * Created once per card and reused for the loading, network error and load error states across
     * retries.
     */
    private final NewsCardPagerErrorView mErrorView;

    public BaiduH5CardView(Context context, MultiChannel channel, PrireRaPage infoPage) {
        super(context, channel, infoPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isForeground);
        super.show(isForeground);
        // A background show only updates the base flags, and the SDK view is neither created nor
        // resumed until the card is foreground.
        if (isForeground) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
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
    public void destroy() {
        // Removing the pending hide stops the runnable from touching the error view after the card
        // is destroyed.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean canEndDetail) {
        boolean ret = false;
        if (mCpuView != null) {
            // Returns whatever the SDK reports, so the back key is consumed only when the CPU view
            // handles it.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Hides the loading page after 2000 ms even if no impression or error callback has arrived
        // by then.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                // 文字大小
                .setLpFontSize(CpuUtils.toCpuLpFontSize(cfg.getFontSize()))
                // 是否打开沉浸模式
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                // 自定义用户ID,用来标识特定用户
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // Parses the first channel's SDK channel id, passing CHANNEL_ID as the fallback value.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                // Cancels the pending hide so the delayed hideLoadingPage does not run after the
                // error page is shown.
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
                // The last argument separates ad events (1) from content events (2) in both click
                // and impression reports.
                PrireRaStatsUtils.info_click(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), null, null, null, 1);
            }

            @Override
            public void onAdImpression(String message) {
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", " +
                        "isCardForeground:" + isCardForeground());
                // An impression counts as seen by the user only while the card is both resumed and
                // foreground, so an impression after hide reports false.
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), null, null, null, 1, isVisibleToUser);

                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), null, null, null, 2);
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", " +
                        "isCardForeground:" + isCardForeground());
                boolean isVisibleToUser = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), null, null, null, 2, isVisibleToUser);

                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> extraCallback) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + extraCallback);
                // Passes the SDK's landing-page status map through unchanged when the host page
                // has set an event callback, and drops it otherwise.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(extraCallback);
                }
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }
        });
        LayoutParams reLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        reLayoutParams.addRule(CENTER_IN_PARENT);
        // Index 0 puts the SDK view beneath mErrorView, and CENTER_IN_PARENT with MATCH_PARENT
        // makes it fill the card.
        addView(mCpuView, 0, reLayoutParams);
        mCpuView.requestData();
        // Text zoom is forced to 100 on the WebViews found right after the request, so WebViews
        // the SDK adds later are not reached.
        ArrayList<WebView> webViews = new ArrayList<>();
        findCpuWebView(mCpuView, webViews);
        setWebViewTextZoom(webViews);
    }

    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            // The retry waits 4000 ms before the fallback hide, twice the first request's delay.
            postDelayed(mPendingHideLoading, 4000);
        }
    };
    /**
     * fetchCPUVideo, the retry click and destroy all post or remove this same instance.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Depth-first walk that collects every WebView in the tree, without searching further inside a
     * WebView's own children.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                findCpuWebView(viewChild, webViews);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViews) {
        for (WebView wv : webViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }
}
