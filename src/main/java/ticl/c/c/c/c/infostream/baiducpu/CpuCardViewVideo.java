/*
 * Hosts a Baidu CPU content view (CpuAdView) inside a card, with a loading and error view layered
 * on top of it. The first show(true) call builds the view and requests data through fetchCPUVideo.
 * Later show(true) calls resume that view, hide pauses it and destroy tears it down. The loading
 * page is hidden by an impression callback, or by a delayed runnable as a fallback. A load error
 * cancels that runnable and shows a network or load error page, and tapping that page retries.
 * Impressions and clicks are reported as stats events tagged with the position and the channel id.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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
import ticl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.core.lib.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.view.AbsNewsCardView;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.StatsAgent;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public class CpuCardViewVideo extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    /**
     * Default passed to parseInt when reading the first channel's SDK channel id in fetchCPUVideo.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Stays null until the first fetchCPUVideo, so show, hide, destroy and back handling all
     * null-check it, and show treats null as "not created yet".
     */
    private CpuAdView mCpuView;
    private boolean isDarkMode = false;

    /**
     * Added in the constructor before the content view exists. The content view is later inserted
     * at index 0, so this view stays drawn above it.
     */
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context,multiChannel,prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mErrorView, layoutParams);
    }

    private void fetchCPUVideo() {
        // Shows the loading page, then posts a fallback hide after 2000 ms in case no impression
        // callback arrives.
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading,2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        // Request options are the configured font size converted for the landing page, the dark
        // mode flag, a lock-news extra and the user id.
        CPUWebAdRequestParam requestParam= new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                 .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // Channel id comes from the first channel's SDK id, with 1085 used when parsing falls back
        // to its default. The captured final value tags every stats event below.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // 1、第三个参数channelId
        mCpuView = new CpuAdView(this.getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {


            @Override
            public void onAdImpression(String canShowImpression) {
                DebugLogUtil.d(TAG, "onAdImpression " + canShowImpression + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // The card counts as visible to the user only when it is both foreground and
                // resumed, and this is reported as 1 or 0.
                boolean canShowCard = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId",channelId)
                                .append("isVisibleToUser", canShowCard ? 1 : 0)
                );
                // Hides loading as soon as content is shown. The 2 s runnable stays posted and
                // only repeats the hide when it fires.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId",channelId)
                );

            }

            @Override
            public void onContentImpression(String canShowImpression) {
                DebugLogUtil.d(TAG, "onContentImpression " + canShowImpression + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean canShowCard = isCardForeground() && isCardResume();
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId",channelId)
                                .append("isVisibleToUser", canShowCard ? 1 : 0));
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId",channelId));
            }

            @Override
            public void onExitLp() {
                // Only logs; leaving the landing page needs no state change here.
                DebugLogUtil.d(TAG, "onExitLp ");

            }

            @Override
            public void loadDataError(final String errorMessage) {
                DebugLogUtil.d(TAG, "loadDataError message:" + errorMessage);
                // Network availability picks the error page: the network error page when offline,
                // the generic load error page otherwise. Both pages share the same retry listener.
                final boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + errorMessage + ", netEnable:" + netEnable);
                // Cancels the pending timed hide so it does not run after the error page is shown.
                removeCallbacks(mPendingHideLoading);
                if (!netEnable) {
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }


            @Override
            public void onLpContentStatus(Map<String, Object> contentStatus) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + contentStatus);
                // Forwards landing-page status to the host's event callback; when no callback is
                // registered, the status is dropped.
                final PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(contentStatus);
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the content view beneath the error/loading view added in the constructor.
        addView(mCpuView, 0, layoutParams);
        mCpuView.requestData();
         // Fix the text zoom of every WebView inside the ad view
         ArrayList<WebView> webViewList = new ArrayList<>();
         // The scan runs right after requestData, so it only finds WebViews already present in the
         // view tree at that moment.
         findCpuWebView(mCpuView, webViewList);
         // Pins text zoom to 100 percent so the system font-scale setting does not resize the page
         // text.
         setWebViewTextZoom(webViewList);
    }


    /**
     * Depth-first scan. WebView is itself a ViewGroup, so the WebView check must come first; a
     * matched WebView is collected without descending into its children.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViewList) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            webViewList.add(wv);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                findCpuWebView(child, webViewList);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViewList) {
        for (WebView wv : webViewList) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }


    @Override
    public void destroy() {
        // Drops the pending loading-hide so it cannot run on a destroyed card. mCpuView is not
        // cleared, so a later show(true) would call onResume rather than fetch again.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG,"hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    public boolean onBackPressed(boolean manualBack) {
        boolean retValue = false;
        if (mCpuView != null) {
            // Back is delegated to the content view as a back key-down, and the card reports it
            // handled only if that view does. With no view created, the result is false.
            retValue = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + retValue);
        return retValue;
    }

    @Override
    public void show(boolean isShowVideo) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + isShowVideo);
        super.show(isShowVideo);

        // Only a foreground show creates or resumes the content; show(false) does nothing beyond
        // the super call.
        if (isShowVideo) {
            if (mCpuView != null) {
                mCpuView.onResume();
            }else{
                fetchCPUVideo();
            }
        }

    }

    /**
     * Retry reissues requestData on the existing view, then shows loading with a longer 4000 ms
     * fallback hide.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading,4000);
        }
    };
    /**
     * Shared by the initial fetch and the retry path, and removed on error and destroy.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };
}
