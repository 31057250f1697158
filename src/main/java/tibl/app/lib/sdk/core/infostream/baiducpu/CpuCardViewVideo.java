/*
 * Hosts an SDK-provided CpuAdView content feed inside a news card, with a full-size
 * NewsCardPagerErrorView layered over it for loading and error states. The ad view is created
 * lazily by fetchCPUVideo the first time show is called with isFirstShow true. Later first-shows
 * resume it, hide pauses it, and destroy releases it and cancels the pending loading-hide
 * runnable. SDK callbacks drive the overlay: impressions hide the loading page, and load errors
 * swap in a retry page whose click listener requests data again. Clicks and impressions are
 * reported to StatsAgent with the position id and the SDK channel id.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.ArrayList;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.PrireRaConfig;
import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.news.feed.sdk.core.infostream.common.network.utils.NetWorkUtils;
import tibl.news.feed.sdk.core.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.infostream.newscard.view2.AbsNewsCardView;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.StatsAgent;
import tibl.news.feed.sdk.core.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度视频卡片
 */
@SuppressLint("ViewConstructor")
public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Fallback SDK channel id, passed as the default to parseInt when reading the first channel's
     * sdk channel id.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Passed to setLpDarkMode on each request; nothing in this class assigns it, so it stays
     * false.
     */
    private boolean isDarkMode = false;//是否夜间模式
    private final NewsCardPagerErrorView mErrorView;
    /**
     * Null until fetchCPUVideo runs; every method that touches it checks for null first.
     */
    private CpuAdView mCpuView;
    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(0xFFFFFFFF);
        // The error view is added first, and the ad view is later inserted at index 0 beneath it,
        // so loading and error pages draw on top of the feed.
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /**
     * Retry handler given to both error pages: it asks the existing ad view for data again, shows
     * loading, and hides it after 4 seconds if no impression callback has hidden it earlier.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };
    /**
     * Shared by the first fetch (2 s) and retries (4 s); removed on load error and in destroy so
     * it does not fire after those.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
    @Override
    public void destroy() {
        // Cancels the delayed hide so it cannot run against a destroyed card.
        removeCallbacks(mPendingHideLoading);
        if(mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide -->");
        if(mCpuView != null) {
            mCpuView.onPause();
        }
    }
    @Override
    public boolean onBackPressed(boolean fromBot) {
        boolean ret = false;
        if(mCpuView != null) {
            // The ad view decides whether it consumes the back press; with no ad view yet the card
            // reports false and does not consume it.
            ret = mCpuView.onKeyBackDown(4, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:"+ret);
        return ret;
    }
    @Override
    public void show(boolean isFirstShow) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isFirstShow);
        super.show(isFirstShow);
        // Only first shows act: the first one creates and loads the ad view, and later ones resume
        // it after hide paused it.
        if(isFirstShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
    //------------------------------------------------------------------------------------------
    //信息流广告相关
    private void fetchCPUVideo() {
        // The first load gets a shorter 2-second loading timeout than a retry.
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam requestParam =  new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))//字体设置
                .setLpDarkMode(isDarkMode)//是否是黑暗模式，否为白天模式
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))//用户id
                .build();
        // The first channel's sdk channel id is used as an integer, for example "1057" gives 1057;
        // CHANNEL_ID is the fallback value.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // The app sid comes from CpuManager and is null while the CPU SDK classes are absent.
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParam,new CpuAdView.CpuAdViewInternalStatusListener(){
            @Override
            public void loadDataError(String s) {
                // Connectivity picks the page: net error when no network is available, otherwise a
                // generic load error; both get the same retry listener.
                boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:"+s);
                DebugLogUtil.d(TAG, "loadDataError message:"+s +", netEnable:"+netEnable);
                removeCallbacks(mPendingHideLoading);
                if(!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(),"smart_info_cpu_video_ad_click", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId));
            }

            @Override
            public void onAdImpression(String s) {
                DebugLogUtil.d(TAG, "onAdImpression "+s+", isCardResume:"+isCardResume() + ", isCardForeground:"+isCardForeground());
                // 1 only when the card is both foreground and resumed, so impressions counted
                // while the card is hidden are marked 0.
                final int isVisibleToUser = isCardForeground() && isCardResume() ? 1 : 0;
                StatsAgent.onEvent(getContext(),"smart_info_cpu_video_ad_impression", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId).append("isVisibleToUser",isVisibleToUser));
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(),"smart_info_cpu_video_content_click", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId));
            }

            @Override
            public void onContentImpression(String s) {
                DebugLogUtil.d(TAG, "onContentImpression "+s +", isCardResume:"+isCardResume() + ", isCardForeground:"+isCardForeground());
                final int isVisibleToUser = isCardForeground() && isCardResume() ? 1 : 0;
                StatsAgent.onEvent(getContext(),"smart_info_cpu_video_content_impression", DataMap.get().append("posId", getPositionId()).append("sdkChannelId", channelId).append("isVisibleToUser",isVisibleToUser));
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus "+map);
                // Landing-page status is forwarded to the host's event callback only when one is
                // registered.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if(prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(map);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the error overlay above the ad view.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();//请求数据
        // The WebView search runs right after requestData, so it finds only the WebViews already
        // in the hierarchy at that moment.
        ArrayList<WebView> wvList = new ArrayList<>();
        findCpuWebView(mCpuView, wvList);
        setWebViewTextZoom(wvList);
    }
    /**
     * Depth-first walk that collects every WebView nested at any depth under the given view into
     * wvList.
     */
    private void findCpuWebView(View view, ArrayList<WebView> wvList) {
        if(view instanceof WebView) {
            wvList.add((WebView) view);
        } else if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for(int i=0; i< viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                findCpuWebView(child, wvList);
            }
        }
    }
    private void setWebViewTextZoom(ArrayList<WebView> wvList) {
        for(WebView wv : wvList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:"+wv+", "+wv.getSettings().getTextZoom());
            // Fixes text zoom at 100 percent, overriding the value logged above; text size comes
            // from the request's setLpFontSize instead.
            wv.getSettings().setTextZoom(100);
        }
    }
}
