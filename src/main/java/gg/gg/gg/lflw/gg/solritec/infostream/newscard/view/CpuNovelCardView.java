/*
 * Shows a novel-reading view from the ad SDK inside a news card, built lazily the first time the
 * card is shown. show() calls fetchCPUVideo(), which initializes the novel SDK if needed and
 * installs a trace delegate that only logs. It then builds a request with a user id and a locknews
 * extra, creates the novel ad and adds its view so it fills the card. While mNovelView stays null,
 * every show() repeats the whole fetch; once it is set, later shows reuse it. Touch dispatch keeps
 * the parent from taking gestures that start near the top of the card.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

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

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * Null until the SDK returns a view; it is the guard that makes the fetch run once, so a null
     * result leaves the next show() to try again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
       // The fetch runs after the base show logic and only while no novel view has been obtained.
       if (mNovelView == null) fetchCPUVideo();
    }

    private void fetchCPUVideo() {
        boolean initNovelSdk = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSdk);
        // attachBaseContext takes an Application, hence the cast of the application context; it is
        // skipped once the SDK reports itself initialized, so repeated fetches do not initialize
        // it again.
        if (!initNovelSdk) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        // This delegate only logs feed and reader events, and it is set again on every fetch.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }
        });
        // The custom user id and the locknews extra are the only request parameters added here.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        CPUNovelAd mNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), requestParam, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onReadTime(long duration) {
                DebugLogUtil.e(TAG, "onReadTime:  = " + duration);
            }


        });
        mNovelView = mNovelAd.getNovelView();
        // The SDK may return null; then nothing is added and mNovelView stays null, so the next
        // show() builds a fresh CPUNovelAd.
        if(mNovelView != null){
            // The novel view fills the card in both directions and is centred; the layout params
            // are RelativeLayout ones.
            RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView,reLayoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, because a request to disallow interception holds for the
        // rest of that gesture. y is in view-local pixels, so a press at y=120 blocks the parent,
        // while one at y=450 leaves it free to intercept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
            // touches near the top keep the parent from intercepting
            if (y < 300) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
