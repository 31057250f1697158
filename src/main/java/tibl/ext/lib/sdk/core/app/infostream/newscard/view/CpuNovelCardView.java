/*
 * A feed card that, the first time it is shown, builds a novel reading view from the novel ad SDK
 * and adds it to fill the card. Before building, it initialises the SDK when it reports itself
 * uninitialised. It then installs a trace delegate and creates the ad with a request carrying a
 * custom user id and a locknews extra; both sets of callbacks only log. mNovelView caches the
 * result so later show calls do not rebuild it. A touch that starts near the card's top keeps
 * ancestors from intercepting that gesture.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import prirera.feed.client.core.lib.sdk.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * Also acts as the loaded flag: show fetches only while this is null, so if the SDK returns no
     * view the next show tries again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage prireRaPage) {
        super(context, channel, prireRaPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getY is relative to this view, so only presses starting in its top 300 pixels stop
            // ancestors such as a scrolling list from taking the gesture; lower presses keep
            // normal interception.
            if (event.getY()<300) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void show(boolean isExposed) {
        // The base class handles the show first; the novel view is fetched afterwards only when
        // none is cached.
        super.show(isExposed);
        if (null == mNovelView) {
            fetchCPUVideo();
        }
    }

    /**
     * 百度小说相关
     *
     */
    private void fetchCPUVideo() {
        boolean isInitNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG,"CpuNovelCardView initNovelSDK:"+isInitNovelSDK);
        // The SDK is attached with the application context, the app sid from CpuManager and the
        // app name from PrireRaStream, before the ad object is created below.
        if (!isInitNovelSDK) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }

        // Installed through a static API on every fetch; each callback only writes a debug log.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }
        });
        // The user id comes from CpuNativeDataLoader and the locknews extra from CpuUtils, both
        // read fresh on each fetch.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))      // 自定义用户id
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();

        // The same app sid used for SDK attachment is passed here; the listener's callbacks only
        // log.
        CPUNovelAd ad = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), requestParam, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onReadTime(long readTime) {
                DebugLogUtil.e(TAG, "onReadTime: " + " = " + readTime);
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }
        });
        mNovelView = ad.getNovelView();
        if (mNovelView != null) {
            // The view fills the card in both directions; the centring rule matters only if the
            // parent gives it less room.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, lp);

        }
    }
}
