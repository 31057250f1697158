/*
 * Hosts a CpuAdView from the Baidu mobads SDK inside a news card, with a loading and error overlay
 * on top. The content view is created lazily the first time show(true) runs; later show(true)
 * calls only resume it, hide pauses it and destroy releases it. A shared timer runnable hides the
 * loading overlay after a delay. Ad and content impressions also hide it, while load errors cancel
 * that timer and show a network or load error page whose retry listener requests data again. Click
 * and impression callbacks are reported to PrireRaStatsUtils with type 1 for ads and 2 for
 * content.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaConfig;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuUtils;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU数据
 */

public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Passed as the second argument to CommonUtils.parseInt when the first channel's SDK channel
     * id is turned into the content id.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Stays null until the first show(true); show uses that null check to choose between creating
     * the view and resuming it.
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;
    /**
     * Added in the constructor before the content view exists. The content view is later inserted
     * at index 0, so this overlay sits above it in drawing order.
     */
    private final NewsCardPagerErrorView mErrorView;


    public BaiduH5CardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * Retry handler given to both error pages. If the content view exists it requests data again,
     * then shows loading for at most 4000 ms unless an impression hides it sooner.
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
     * Shared by the first load (2000 ms) and retries (4000 ms). It is cancelled on load error and
     * in destroy so it cannot run after the error page is shown or the card is torn down.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Builds the request from the current config font size and user id, creates and attaches the
     * content view, starts the request, then forces text zoom on the WebViews it contains.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
    PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam mRequestParameters = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))              //设置落地页初始字号
                .setLpDarkMode(false)              //设置落地页黑夜模式
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())).build();

        int cpuId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(),CpuManager.getInstance().getBdCpuAppSid(), cpuId, mRequestParameters, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void loadDataError(String s) {
                DebugLogUtil.d(TAG, "loadDataError message:" + s);

                // Picks the error page: the network error page when no network is available,
                // otherwise the generic load error page.
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + s + ", netEnable:" + netEnable);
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
                // The last argument 1 marks an ad click, matching the 1 passed for ad impressions.
                PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp() , channelBean.getCpKey() ,null , null ,null,1);
            }

            @Override
            public void onAdImpression(String s) {
                DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // An impression counts as visible only when the card is both in the foreground and
                // resumed.
                boolean isVisible = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp() , channelBean.getCpKey() ,null , null ,null,1,isVisible);
                // The first impression ends the loading overlay early, before the delayed runnable
                // fires.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp() , channelBean.getCpKey() ,null , null ,null,2);
            }

            @Override
            public void onContentImpression(String s) {
                DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean isVisible = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp() , channelBean.getCpKey() ,null , null ,null,2,isVisible);
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Forwards landing-page status to the host's event callback, if one is registered.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(map);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the content view under the error overlay added in the constructor.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
        // The view tree is walked right after requestData, so only WebViews already present at
        // that moment get their text zoom pinned.
        ArrayList<WebView> list = new ArrayList<>();
        findCpuWebView(mCpuView, list);
        setWebViewTextZoom(list);
    }

    /**
     * Depth-first search. A WebView is itself a ViewGroup, but the WebView check comes first, so
     * its children are not searched.
     */
    private void findCpuWebView(View view, ArrayList<WebView> list) {
        if (view instanceof WebView) {
            list.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                findCpuWebView(viewGroup.getChildAt(i), list);
            }
        }
    }



    private void setWebViewTextZoom(ArrayList<WebView> list) {
        for (WebView wv : list) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());

            // Sets text zoom to 100 percent, replacing whatever value was logged just before.
            wv.getSettings().setTextZoom(100);
        }
    }


    @Override
    public void destroy() {
        // Cancels the pending hide first, so the runnable does not touch the overlay after the
        // content view is destroyed.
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
    public boolean onBackPressed(boolean selected) {
        boolean ret = false;
        if (mCpuView != null) {
            // Lets the content view handle back navigation. The result is false when the view has
            // not been created yet.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }


    @Override
    public void show(boolean resume) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + resume);
        super.show(resume);
        // Nothing happens when resume is false. Otherwise the first call creates and loads the
        // view, and later calls only resume it.
        if (resume) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
