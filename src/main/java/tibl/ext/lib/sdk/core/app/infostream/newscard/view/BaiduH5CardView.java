/*
 * Hosts a CpuAdView web feed inside a card, under a full-size error/loading view. The feed is
 * built only on the first foreground show(). Later foreground shows resume it, hide() pauses it
 * and destroy() releases it. Back presses are passed to the SDK view. Listener callbacks send
 * clicks and impressions to PrireRaStatsUtils and hide the loading page on the first impression.
 * On a load failure they show a network or load error page, where a tap requests the data again.
 * mPendingHideLoading is the shared timeout that hides the loading page if no impression arrives.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaConfig;
import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;

/**
 * 百度CPU广告,h5,信息流点击
 */
public class BaiduH5CardView extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Fallback channel id, passed to CommonUtils.parseInt when the first channel's SDK channel id
     * is read.
     */
    private static final int CHANNEL_ID = 1085;  //默认渠道id

    /**
     * Stays null until the first foreground show(); every lifecycle method null-checks it.
     */
    private CpuAdView mCpuView;

    /**
     * Passed to setLpDarkMode when the request parameters are built.
     */
    private boolean isDarkMode = false;

    private final NewsCardPagerErrorView mErrorView;

    /**
     * Retry handler shared by the network and load error pages. It re-requests data on the
     * existing view and shows loading again, with a 4 second fallback hide instead of the 2
     * seconds used on first load.
     */
    private OnClickListener mErrorPageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //再次请求
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };

    /**
     * Timeout that hides the loading page. loadDataError and destroy remove it so it cannot run
     * after an error page is shown or the card is released.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    public BaiduH5CardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        //添加error页面
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        // Added in the constructor, before any feed view exists. fetchCPUVideo later inserts the
        // feed at index 0, so this view stays above it in drawing order.
        addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs once, from show(true) when mCpuView is null. It shows loading, builds request
     * parameters from the global font size, the dark flag, the lock-news extra and a custom user
     * id, creates the view, inserts it, requests data, then adjusts text zoom.
     */
    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback hide in case neither impression callback arrives within 2 seconds.
        postDelayed(mPendingHideLoading, 2000);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        CPUWebAdRequestParam spbuilder = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(prireRaConfig.getFontSize()))
                .setLpDarkMode(isDarkMode)//暗黑模式
                .addExtra("locknews", CpuUtils.getLockNewsValue()) //锁定焦点卡片
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 自定义用户id
                .build();

        // CHANNEL_ID is the fallback argument, so the first channel's SDK channel id is used when
        // it parses and 1085 otherwise.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, spbuilder
                , new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                DebugLogUtil.d(TAG, "loadDataError message:" + s);
                final boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + s + ", netEnable:" + netEnable);

                // Cancel the pending hide before choosing which error page to show.
                removeCallbacks(mPendingHideLoading);

                //显示错误页面，包括网络错误页面和加载错误页面
                if (!netEnable)
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                else
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                // The final argument 1 marks an ad click; onContentClick reports 2 for content.
                PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 1);
            }

            @Override
            public void onAdImpression(String s) {
                DebugLogUtil.d(TAG, "onAdImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                // The impression counts as visible only when the card is both in the foreground
                // and resumed. An impression arriving while the card is paused is still recorded,
                // with visible false.
                boolean visible = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 1, visible);
                //隐藏加载页面
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 2);
            }

            @Override
            public void onContentImpression(String s) {
                DebugLogUtil.d(TAG, "onContentImpression " + s + ", isCardResume:" + isCardResume() + ", isCardForeground:" + isCardForeground());
                boolean visible = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel, channelBean.getAccessCp(), channelBean.getCpKey(), null, null, null, 2, visible);
                //隐藏加载页面
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                //向上传递落地页内容状态
                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onLpContentStatus(map);
                }
            }
        }
        );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the feed beneath mErrorView, so the error and loading pages can cover it.
        addView(mCpuView, 0, params);
        mCpuView.requestData();

        // Only WebViews already in the tree right after requestData are found. Each gets text zoom
        // 100, so system font scaling does not apply and font size comes from setLpFontSize
        // instead.
        ArrayList<WebView> webViewAll = new ArrayList<>();
        findCpuWebView(mCpuView, webViewAll);
        setWebViewTextZoom(webViewAll);
    }


    /**
     * Depth-first walk that collects every WebView under view, including view itself.
     */
    private void findCpuWebView(View view, ArrayList<WebView> arrayList) {
        if (view instanceof WebView) {
            arrayList.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0, len = ((ViewGroup) view).getChildCount(); i < len; i++)
                findCpuWebView(((ViewGroup) view).getChildAt(i), arrayList);
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> vv) {
        for (WebView wv : vv) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            wv.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void destroy() {
        // 广告内存释放步骤：
        removeCallbacks(mPendingHideLoading);
        // The timeout is removed first, so it cannot touch mErrorView after the SDK view is
        // destroyed.
        if (mCpuView != null)
            mCpuView.onDestroy();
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
    public boolean onBackPressed(boolean b) {
        boolean ret = false;
        if (mCpuView != null) {
            // The result is what onKeyBackDown reports; it stays false when no feed view exists
            // yet.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    public void show(boolean foreground) {
        DebugLogUtil.d(TAG, "show -->foreground:" + foreground);
        super.show(foreground);

        // A background show only updates the base class state and does not create or resume the
        // feed.
        if (!foreground)
            return;
        // 已创建则恢复，否则首次加载

        if (mCpuView != null) {
            // Resume the existing feed instead of building and requesting a new one.
            mCpuView.onResume();
            return;
        }
        fetchCPUVideo();
    }
}
