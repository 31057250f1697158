/*
 * Hosts a CpuAdView from the mobads SDK inside a card, with an error and loading view laid over
 * it. The SDK view is created lazily: the first show(true) runs fetchCPUVideo, and later
 * show(true) calls only resume it. fetchCPUVideo builds request parameters from the global
 * PrireRaConfig and isDarkMode, inserts the view beneath mErrorView, requests data and pins the
 * text zoom of its WebViews. The SDK listener reports ad clicks and impressions to the stats code
 * as kind 1 and content ones as kind 2, hides the loading page on impressions, and shows a
 * retryable error page on failure. hide(), destroy() and onBackPressed() forward to the SDK view
 * only once it exists.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.c.c.c.c.infostream.PrireRaConfig;
import ticl.c.c.c.c.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度内容联盟:视频
 *
 */
public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";

    /**
     * Default passed to CommonUtils.parseInt when resolving the channel id from the first
     * channel's SDK channel id.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Stays null until the first user-driven show; hide, destroy, onBackPressed and the retry
     * listener all check for null because of this.
     */
    private CpuAdView mCpuView;
    /**
     * Added in the constructor before the SDK view exists, so the SDK view, later inserted at
     * index 0, is drawn beneath it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mErrorView, layoutParams);
    }

    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback that hides the loading page after 2000 ms if no impression callback arrives
        // first.
        postDelayed(mPendingHideLoading, 2000);
        final PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // The resolved channel id is read once here, so later channel changes don't reach an
        // already created view.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                // The current network state decides which error page is shown: the network page
                // when offline, the generic load error page otherwise.
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);
                // Cancels the timed hide before an error page is shown; both error pages use the
                // same retry listener.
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
                ChannelBean baseItemChannel = mMultiChannel.getFirstChannel();
                // The trailing 1 marks an ad event; the content callbacks below pass 2 to the same
                // stats methods.
                PrireRaStatsUtils.info_click(mMultiChannel, baseItemChannel.getAccessCp(), baseItemChannel.getCpKey(), null, null, null, 1);
            }

            @Override
            public void onAdImpression(String message) {
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // An impression counts as visible only when the card is both in the foreground and
                // resumed.
                boolean visible = isCardForeground() && isCardResume();
                ChannelBean baseItemChannel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, baseItemChannel.getAccessCp(), baseItemChannel.getCpKey(), null, null, null, 1, visible);
                // An impression means content was rendered, so the loading page is hidden without
                // waiting for the timed fallback.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean baseItemChannel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, baseItemChannel.getAccessCp(), baseItemChannel.getCpKey(), null, null, null, 2);
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean visible = isCardForeground() && isCardResume();
                ChannelBean baseItemChannel = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, baseItemChannel.getAccessCp(), baseItemChannel.getCpKey(), null, null, null, 2, visible);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }


            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Landing-page status is forwarded only when the host page registered an event
                // callback.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(map);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the SDK view under mErrorView, so the error and loading page covers it
        // until hidden.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
        // Only WebViews already in the SDK view's hierarchy when this runs, just after
        // requestData, are found and adjusted.
        ArrayList<WebView> webViews = new ArrayList<WebView>();
        findCpuWebView(mCpuView, webViews);
        setWebViewTextZoom(webViews);
    }

    /**
     * Depth-first walk that appends every WebView in the subtree, in child order, and does not
     * descend into a WebView's own children.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View childView = viewGroup.getChildAt(i);
                findCpuWebView(childView, webViews);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViews) {
        for (WebView wv : webViews) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Fixes text zoom at 100 percent; font size reaches the SDK only through setLpFontSize
            // in the request parameters.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Retry handler for both error pages: it requests data again when the view exists and shows
     * loading with a longer 4000 ms fallback.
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

    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Cancels the pending hide so the runnable cannot touch the error view after teardown.
     */
    @Override
    public void destroy() {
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
    public boolean onBackPressed(boolean header) {
        boolean bRet = false;
        if (mCpuView != null) {
            bRet = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + bRet);
        return bRet;
    }

    /**
     * Read only while the request parameters are built, so changing it after the first fetch has
     * no effect on the existing view.
     */
    private boolean isDarkMode = false;

    @Override
    public void show(boolean fromUser) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + fromUser);
        super.show(fromUser);
        // Views are created or resumed only when the show comes from the user; any other show only
        // runs the base class logic.
        if (fromUser) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
