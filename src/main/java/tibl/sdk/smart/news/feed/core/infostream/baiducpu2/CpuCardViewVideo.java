/*
 * Hosts a video channel tab that wraps the ad SDK's content view and is built lazily the first
 * time the tab is shown to the user. The constructor adds a full-size error/loading page, then
 * show() creates the content view, requests data and places it beneath that page. Callbacks hide
 * the loading page on the first ad or content impression, or swap it for a network or load error
 * page with a retry handler. A delayed runnable also hides the loading page after a timeout.
 * hide(), show() and destroy() pass pause, resume and destroy on to the content view.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU 视频Tab
 */
public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Fallback SDK channel id, used when the channel's own id is not taken by
     * CommonUtils.parseInt.
     */
    private static final int CHANNEL_ID = 1085;

    private boolean isDarkMode = false;
    /**
     * Null until the first foreground show(); show(), hide(), onBackPressed() and the retry
     * handler all check for null before using it.
     */
    private CpuAdView mCpuView;

    /**
     * Retry handler passed to both error pages: it re-requests data on the existing view and shows
     * loading again, with a longer 4-second timeout than the 2 seconds used on the first load.
     */
    private View.OnClickListener mErrorPageClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();//重新请求数据
            }
            mErrorView.showLoadingPage();//显示loading页面

            //4秒后自动隐藏loading页面
            postDelayed(mPendingHideLoading, 4 * 1000);
        }
    };

    private final NewsCardPagerErrorView mErrorView;

    /**
     * The error view is added here, before the content view exists, so that fetchCPUVideo() can
     * later insert the content view at index 0 and leave this page drawn on top of it.
     */
    public CpuCardViewVideo(Context context, MultiChannel mc, PrireRaPage page) {
        super(context, mc, page);

        //初始化个错误页
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * Shows loading with a 2-second fallback hide, builds request params from the shared config
     * (font size, dark mode, user id), then creates the view, adds it and requests data. WebView
     * text zoom is pinned only after requestData().
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading, 2 * 1000);

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))//传入userId
                .build();

        // Takes the SDK channel id of the channel's first entry, with CHANNEL_ID passed as the
        // fallback value.
        final int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_click",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId", channelId));
            }

            @Override
            public void onAdImpression(String message) {
                // The event records the item as visible (1) only when the card is both in the
                // foreground and resumed; otherwise it records 0.
                boolean v = isCardForeground() && isCardResume();
                DebugLogUtil.d(TAG, "onAdImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_ad_impression",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", v ? 1 : 0));
                mErrorView.hideLoadingPage();//广告展示则自动隐藏掉loading页面
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_click",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId", channelId));

            }

            @Override
            public void onContentImpression(String message) {
                boolean v = isCardForeground() && isCardResume();
                DebugLogUtil.d(TAG, "onContentImpression " + message + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                StatsAgent.onEvent(getContext(), "smart_info_cpu_video_content_impression",
                        DataMap.get().append("posId", getPositionId())
                                .append("sdkChannelId", channelId)
                                .append("isVisibleToUser", v ? 1 : 0));
                mErrorView.hideLoadingPage();//内容展示则自动隐藏掉loading页面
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

                // Cancels the pending timeout hide before the error page is shown, so the timer
                // does not later act on that page.
                removeCallbacks(mPendingHideLoading);
                // The page is chosen by connectivity at the time of failure: with no network the
                // net-error page is shown, otherwise the generic load-error page. Both retry
                // through mErrorPageClickListener.
                if (!netEnable) {
                    //显示无网页
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                } else {
                    //显示错误页面
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }

            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + status);

                // Forwards landing-page status to the host's event callback when one is registered
                // on the page's widget params; otherwise it is only logged.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onLpContentStatus(status);
                }
            }
        });

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the content view below the error view added in the constructor, so loading
        // and error pages overlay it.
        addView(mCpuView, 0, rp);
        mCpuView.requestData();

        ArrayList<WebView> list = new ArrayList<>();
        findCpuWebView(mCpuView, list);
        setWebViewTextZoom(list);
    }

    /**
     * Walks the hierarchy depth-first and collects every WebView it finds. It does not descend
     * into a WebView, and it only sees views that exist at the time of the call.
     */
    private void findCpuWebView(View v, ArrayList<WebView> list) {
        if (v instanceof WebView) {
            list.add(((WebView) v));
        } else if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                findCpuWebView(vp.getChildAt(i), list);
            }
        }
    }

    /**
     * 将WebView的字体缩放固定为100
     */
    private void setWebViewTextZoom(ArrayList<WebView> list) {
        for (WebView wv : list) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Sets text to 100 percent for each WebView found, regardless of the zoom it had
            // before.
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // Drops the pending hide runnable so it cannot run after teardown.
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
            // Pauses the content view only if it was created; a tab never shown in the foreground
            // has nothing to pause.
            mCpuView.onPause();
        }
    }

    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    @Override
    public boolean onBackPressed(boolean userUiBack) {
        boolean ret = false;
        if (mCpuView != null) {
            // Lets the content view handle back first. Its result is returned as is, and the
            // result is false while the view has not been created.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }


    @Override
    public void show(boolean userUiShow) {
        DebugLogUtil.d(TAG, "show -->" + "foreground:" + userUiShow);
        super.show(userUiShow);
        // Only a user-visible show acts: the first one builds the view and loads, and later ones
        // resume the existing view. A show with userUiShow false changes nothing here.
        if (userUiShow) {
            if (mCpuView != null) {
                mCpuView.onResume();
            } else {
                fetchCPUVideo();
            }
        }
    }
}
