/*
 * Hosts a Baidu CPU content view (CpuAdView) in a news card, built lazily the first time the card
 * is shown in the foreground. The constructor adds a full-size error/loading overlay.
 * fetchCPUVideo shows the overlay's loading state, builds request parameters from the stream
 * config, inserts the CpuAdView beneath the overlay and requests data. The view's listener reports
 * impressions and clicks to stats, hides the loading page on any impression, and on a load error
 * switches the overlay to a network or load error page with a retry listener. show, hide, destroy
 * and onBackPressed forward to the CpuAdView once it exists.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.PrireRaConfig;
import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;

/**
 * <p><i>百度CPU--------视频频道H5</i></p>
 * 
 */
public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Null until the first foreground show; show uses that null state to choose between creating
     * the view and resuming it, and every other caller checks it first.
     */
    private CpuAdView mCpuView;

    /**
     * Added in the constructor, so it is on screen before any content; it stays above the CPU view
     * because that view is later inserted at child index 0.
     */
    private final NewsCardPagerErrorView mErrorView;
    private boolean isDarkMode = false;
    /**
     * Default handed to CommonUtils.parseInt along with the configured SDK channel id of the first
     * channel.
     */
    private static final int CHANNEL_ID = 1085;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole card.
        addView(mErrorView, new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * Retry handler for the error pages: it asks the existing CPU view for data again, shows
     * loading, and schedules the hide after 4000 ms, twice the delay used on the first load.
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
     * Posted with a delay after loading is shown; loadDataError and destroy remove it so it does
     * not run after an error page is shown or after the card is destroyed.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    private void fetchCPUVideo() {

        mErrorView.showLoadingPage();
        // The loading page stays up for at most 2 seconds; an impression callback hides it sooner.
        postDelayed(mPendingHideLoading, 2000);

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // Font size comes from the stream config through CpuUtils, and the landing page is always
        // requested with dark mode off.
        CPUWebAdRequestParam lpRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(false)
                .addExtra("locknews",CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        //使用真实配置的频道id
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(),CHANNEL_ID);
        // The channel id is the first channel's SDK id when CommonUtils.parseInt accepts it,
        // otherwise 1085.
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(),
                channelId, lpRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        // The exposure is sent either way, but it is flagged as reportable only
                        // when the card is both in the foreground and resumed.
                        boolean isExpoReport = isCardForeground() && isCardResume();

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        // The int argument separates content from ads: content callbacks pass 2
                        // and ad callbacks pass 1, for both info_exp and info_click.
                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                channelBean.getAccessCp(),channelBean.getCpKey(),
                                null,null,null,2, isExpoReport);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                        boolean isExpoReport = isCardForeground() && isCardResume();
                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        PrireRaStatsUtils.info_exp(mMultiChannel,
                                channelBean.getAccessCp(),channelBean.getCpKey(),
                                null,null,null,1, isExpoReport);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        PrireRaStatsUtils.info_click(mMultiChannel,
                                channelBean.getAccessCp(),channelBean.getCpKey(),
                                null,null,null,1);
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");

                        ChannelBean channelBean = mMultiChannel.getFirstChannel();

                        PrireRaStatsUtils.info_click(mMultiChannel,
                                channelBean.getAccessCp(),channelBean.getCpKey(),
                                null,null,null,2);
                    }

                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);

                        // Network availability decides which error page appears: no network gives
                        // the net error page, otherwise the generic load error page.
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + netEnable);

                        // Cancels the pending hide so the delayed runnable does not act on the
                        // error page.
                        removeCallbacks(mPendingHideLoading);

                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> statusMap) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + statusMap);

                        // Landing-page status is passed on to the host only when a callback is
                        // registered in the page's widget params.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams()
                                .getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(statusMap);
                        }
                    }
                });

        //设置布局参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the CPU view beneath the error overlay, so the overlay remains visible
        // over it.
        addView(mCpuView,0, lp);
        mCpuView.requestData();

        //设置文字大小
        ArrayList<WebView> wvs = new ArrayList<>();
        // Collects only the WebViews already present in the CPU view's tree at this moment and
        // sets text zoom on them.
        findCpuWebView(mCpuView,wvs);
        setWebViewTextZoom(wvs);

    }

    /**
     * Depth-first walk that appends every WebView found, without descending into a WebView's own
     * children.
     */
    private void findCpuWebView(View view, ArrayList<WebView> wvs) {
        if (view instanceof WebView) {
            wvs.add((WebView)view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                findCpuWebView(childAt, wvs);
            }
        }
    }

    /**
     * Forces text zoom to 100% on each collected WebView; the font size set in the request
     * parameters is the only size setting sent to the landing page.
     */
    private void setWebViewTextZoom(ArrayList<WebView> wvs) {
        for (WebView wv : wvs) {
            //设置百度CPU字体大小
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            //不支持调节，默认100%
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Only a foreground show acts: the first creates the CPU view and loads it, and later ones
     * resume it; a background show only reaches super.
     */
    @Override
    public void show(boolean userVisibleHint) {
        DebugLogUtil.d(TAG, "show -->foreground:" + userVisibleHint);

        super.show(userVisibleHint);

        if (userVisibleHint) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }

    /**
     * Pauses the CPU view if it has been created.
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    /**
     * Drops any pending loading-hide and destroys the CPU view if one was created.
     */
    @Override
    public void destroy() {
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    /**
     * Returns whatever the CPU view reports for the back key; false when the view was never
     * created.
     */
    @Override
    public boolean onBackPressed(boolean isLoginPage) {
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }
}
