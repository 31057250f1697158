/*
 * Card that embeds a CpuAdView content view for the card's first channel, layered under a
 * full-size error and loading view. The first show(true) builds the view and requests data, later
 * show(true) calls resume it, hide() pauses it, and destroy() tears it down. A loading page is
 * shown while content loads. It is hidden by an ad or content impression or by a delayed runnable,
 * or replaced by a network-error or load-error page whose click retries the request. Clicks and
 * impressions are reported through PrireRaStatsUtils with the first channel's access CP and key,
 * ads as type 1 and content as type 2.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;

import gg.gg.gg.lflw.gg.infostream.PrireRaConfig;
import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

public class BaiduH5CardView extends AbsNewsCardView {

    private static final String TAG = "CpuCardViewVideo";
    private boolean isDarkMode = false;
    private CpuAdView mCpuView;
    private final NewsCardPagerErrorView mErrorView;
    /**
     * Default passed to CommonUtils.parseInt when the first channel's SDK channel id is used to
     * pick the content channel.
     */
    private static final int CHANNEL_ID= 1085;

    public BaiduH5CardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        LayoutParams lpNoData = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Added before the content view, which fetchCPUVideo later inserts at index 0, so this
        // error view is drawn on top of it.
        addView(mErrorView, lpNoData);
    }

    @Override
    public void show(boolean show) {
        DebugLogUtil.d(TAG, "show -->foreground:" + show);
        super.show(show);
        // show(false) only updates the flags. The content view is created lazily on the first
        // foreground show and resumed on later ones.
        if (show) {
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
        // Cancels a pending hide of the loading page so it does not run after destroy.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean isHeadline) {
        boolean ret = false;
        if (mCpuView != null) {
            // Delegates to the content view's back-key handling. With no view created yet, the
            // press is reported as not handled.
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    private void fetchCPUVideo() {
        mErrorView.showLoadingPage();
        // Fallback that hides the loading page after 2 seconds even if no impression arrives. An
        // error callback cancels it first.
        postDelayed(mPendingHideLoading, 2000);
        //CPU lander中的字体大小
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        // Landing-page font size follows the stream config's font size as converted by CpuUtils.
        // Dark mode is always passed as false here.
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(cfg.getFontSize()))
                .setLpDarkMode(false)
                .addExtra("locknews",CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();
        // For example, an SDK channel id of "1022" gives 1022, and an unparseable id falls back to
        // CHANNEL_ID, 1085.
        int channelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(),CHANNEL_ID);
        
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(), channelId, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                DebugLogUtil.d(TAG, "loadDataError message:" + message);
                boolean netEnable = NetWorkUtils.isNetworkAvailable(BaiduH5CardView.this.getContext());
                DebugLogUtil.d(TAG, "loadDataError message:" + message +", netEnable:"+netEnable);
                // Cancels the timer so it cannot act on the error view once an error page has
                // replaced the loading page.
                removeCallbacks(mPendingHideLoading);
                //网络错误
                if(!netEnable){
                    mErrorView.showNetErrorPage(mErrorPageClickListener);
                }else {
                    mErrorView.showLoadErrorPage(mErrorPageClickListener);
                }
            }


            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick");

                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                // The access CP must be numeric, because Integer.valueOf throws on anything else
                // and nothing here catches it. The final 1 marks an ad click, and content clicks
                // pass 2.
                PrireRaStatsUtils.info_click(mMultiChannel,Integer.valueOf(channelBean.getAccessCp()),channelBean.getCpKey(),null,null,null,1);
            }

            @Override
            public void onAdImpression(String message) {

                DebugLogUtil.d(TAG, "onAdImpression " + message +", isCardResume:"+isCardResume() +", isCardForeground:"+isCardForeground());
                // An impression counts as visible only when the card is both resumed and in the
                // foreground. After show(false) the card is resumed but not in the foreground, so
                // false is reported.
                boolean isVisibleToUser = isCardForeground() && isCardResume();

                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel,Integer.valueOf(channelBean.getAccessCp()),channelBean.getCpKey(),null,null,null,1,isVisibleToUser);
                // Each impression hides the loading page, possibly before the delayed runnable
                // fires.
                mErrorView.hideLoadingPage();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.d(TAG, "onContentClick");

                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_click(mMultiChannel,Integer.valueOf(channelBean.getAccessCp()),channelBean.getCpKey(),null,null,null,2);
            }

            @Override
            public void onContentImpression(String message) {
                DebugLogUtil.d(TAG, "onContentImpression " + message  +", isCardResume:"+isCardResume() +", isCardForeground:"+isCardForeground());

                boolean isVisibleToUser = isCardForeground() && isCardResume();
                ChannelBean channelBean = mMultiChannel.getFirstChannel();
                PrireRaStatsUtils.info_exp(mMultiChannel,Integer.valueOf(channelBean.getAccessCp()),channelBean.getCpKey(),null,null,null,2,isVisibleToUser);

                mErrorView.hideLoadingPage();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onLpContentStatus " + map);
                // Landing-page status is forwarded to the host page's event callback only when one
                // is registered.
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

        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT);
        reLayoutParams.addRule(CENTER_IN_PARENT);
        addView(mCpuView, 0, reLayoutParams);
        // The web views are searched right after requestData, so only WebView instances already in
        // the hierarchy at this point get the text zoom.
        mCpuView.requestData();
        ArrayList<WebView> webViews = new ArrayList<>();
        findCpuWebView(mCpuView, webViews);
        setWebViewTextZoom(webViews);
    }

    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries on the existing content view and shows loading again, with a 4-second
            // fallback instead of the initial 2 seconds.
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
     * Depth-first walk that collects every WebView under the given view. A WebView's own children
     * are not searched.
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
            // 100 is the unscaled percentage, so the zoom setting neither enlarges nor shrinks
            // page text. The font size comes from the request parameter instead.
            wv.getSettings().setTextZoom(100);
        }
    }

}
