/*
 * Hosts an ad SDK CpuAdView inside a news card, under a full-size NewsCardPagerErrorView that
 * covers it while loading or after an error. The content view is created on the first foreground
 * show, then paused and resumed by hide and show, and released in destroy; back presses are passed
 * to it. SDK callbacks drive the overlay: impressions clear the loading page, and load errors swap
 * in a network or load error page whose click retries. The same callbacks report clicks and
 * impressions to StatsAgent with the position and SDK channel id. mPendingHideLoading is a timed
 * fallback that clears the loading page if no callback does.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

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
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.AbsNewsCardView;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

public class CpuCardViewVideo extends AbsNewsCardView {
    private static final String TAG = "CpuCardViewVideo";
    /**
     * Channel id used when the first channel's SDK channel id can't be parsed; it is passed as the
     * default to CommonUtils.parseInt.
     */
    private static final int CHANNEL_ID = 1085;
    /**
     * Never reassigned in this class, so every request asks for a light landing page.
     */
    private boolean isDarkMode=false;
    /**
     * Null until the first foreground show; show uses that null state to decide between creating
     * and loading the view or only resuming it.
     */
    private CpuAdView mCpuView;
    private final NewsCardPagerErrorView mErrorView;

    public CpuCardViewVideo(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
        // The error view is added here and the content view is later inserted at index 0, so this
        // overlay always draws on top of the content.
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        addView(mErrorView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show(boolean forground){
        DebugLogUtil.d(TAG,"show -->foreground:"+forground);
        super.show(forground);
        // A background show does nothing here; the first foreground show builds and loads the
        // content view, and later ones only resume it.
        if (forground){
            if (mCpuView!=null){
                mCpuView.onResume();
            }else {
                fetchCPUVideo();
            }
        }
    }

    @Override
    public void hide(){
        super.hide();
        DebugLogUtil.d(TAG,"hide -->");
        if (mCpuView!=null){
            mCpuView.onPause();
        }
    }

    @Override
    public void destroy(){
        // Removing the pending runnable keeps it from touching the error view after the card is
        // destroyed.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView!=null){
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        // True only when the content view consumed the back key; with no content view yet the
        // result is false, and realExit is not consulted.
        boolean ret=false;
        if (mCpuView!=null){
            ret= mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK,null);
        }
        DebugLogUtil.d(TAG,"onBackPress ret:"+ret);
        return ret;
    }

    private void fetchCPUVideo(){
        // The loading page goes up first, with a 2000 ms fallback that hides it even if no
        // impression callback arrives.
        mErrorView.showLoadingPage();
        postDelayed(mPendingHideLoading,2000);

        final PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();

        // Font size comes from the global config through CpuUtils; the lock-news extra and user id
        // come from the sibling helpers.
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(cfg.getFontSize()))
                .setLpDarkMode(isDarkMode)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .build();

        int channelId= CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        // The app id may be null when the SDK class is missing, because CpuManager then withholds
        // it.
        mCpuView = new CpuAdView(getContext(), CpuManager.getInstance().getBdCpuAppSid(),channelId, cpuWebAdRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String s) {
                        DebugLogUtil.d(TAG,"loadDataError message:"+s);
                        boolean netEnable = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG,"loadDataError message:"+s+", netEnable:"+netEnable);
                        // The fallback timer is cancelled so it can't hide the error page;
                        // connectivity picks which error page is shown, and both retry through
                        // mErrorPageClickListener.
                        removeCallbacks(mPendingHideLoading);
                        if (!netEnable) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG,"onAdClick");
                        StatsAgent.onEvent(getContext(),"smart_info_cpu_video_ad_click",
                                DataMap.get()
                                        .append("posId", getPositionId())
                                        .append("sdkChannelId",channelId));
                    }

                    @Override
                    public void onAdImpression(String s) {
                        DebugLogUtil.d(TAG,"onAdImpression "+s+", isCardResume:"+isCardResume()+", isCardForeground:"+isCardForeground());
                        // Reported as 1 only when the card is both in the foreground and resumed,
                        // and as 0 otherwise.
                        boolean isVisibleToUser=isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(),"smart_info_cpu_video_ad_impression",
                                DataMap.get()
                                        .append("posId",getPositionId())
                                        .append("sdkChannelId",channelId)
                                        .append("isVisibleToUser",isVisibleToUser ? 1 : 0));
                        // An impression shows that content is on screen, so the loading overlay is
                        // cleared without waiting for the timer.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG,"onContentClick");
                        StatsAgent.onEvent(getContext(),"smart_info_cpu_video_content_click",
                                DataMap.get()
                                        .append("posId",getPositionId())
                                        .append("sdkChannelId",channelId));
                    }

                    @Override
                    public void onContentImpression(String s) {
                        DebugLogUtil.d(TAG,"onContentImpression "+s+", isCardResume:"+isCardResume()+", isCardForeground:"+isCardForeground());
                        boolean isVisibleToUser=isCardForeground() && isCardResume();
                        StatsAgent.onEvent(getContext(),"smart_info_cpu_video_content_impression",
                                DataMap.get()
                                        .append("posId",getPositionId())
                                        .append("sdkChannelId",channelId)
                                        .append("isVisibleToUser",isVisibleToUser ? 1 : 0));
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG,"onLpContentStatus "+map);
                        // Landing-page status maps are forwarded only when the host registered an
                        // event callback.
                        PrireRaEventCallback cb = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if(cb!=null){
                            cb.onLpContentStatus(map);
                        }
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG,"onExitLp ");
                    }
                });

        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the content behind the error overlay.
        addView(mCpuView,0,reLayoutParams);

        mCpuView.requestData();

        // The WebView walk runs right after the request, so it only sees WebViews already in the
        // hierarchy at that moment.
        ArrayList<WebView> webViews = new ArrayList<>();
        findCpuWebView(mCpuView, webViews);
        setWebViewTextZoom(webViews);
    }

    //监听加载错误的点击监听器
    private OnClickListener mErrorPageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries on the existing content view when there is one, shows loading again and
            // allows 4000 ms before the fallback hides it.
            if (mCpuView!=null){
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading,4000);
        }
    };

    private Runnable mPendingHideLoading =new Runnable() {
        @Override
        public void run() {
            // Only hides the loading page; an error page shown meanwhile stays up.
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Depth-first walk that collects every WebView under view; a WebView is added without looking
     * inside it, and other ViewGroups are searched child by child.
     */
    private void findCpuWebView(View view, ArrayList<WebView> webViews) {
        if(view instanceof WebView){
            webViews.add((WebView) view);
        }else if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View viewChild = viewGroup.getChildAt(i);
                findCpuWebView(viewChild, webViews);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> webViews) {
        // Pins each found WebView's text zoom to 100 percent, logging the previous value first.
        for (WebView wv : webViews) {
            DebugLogUtil.d(TAG,"setWebViewTextZoom wv:"+wv+", "+wv.getSettings().getTextZoom());
            wv. getSettings().setTextZoom(100);
        }
    }
}
