/*
 * A feed card view that builds and embeds a Baidu novel content view the first time it is shown.
 * show() triggers the fetch while no novel view is held. The fetch initializes the novel SDK once,
 * registers a trace delegate that only logs, and builds a request carrying the user id and a
 * lock-news extra. It then adds the returned view so it fills the card. Touch dispatch keeps the
 * parent from intercepting gestures that start near the top.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";

    /**
     * Stays null until getNovelView returns a view, and show() uses that null check to decide
     * whether to fetch, so a null result makes the next show() try again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
    }

    private void fetchCPUVideo() {
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();// sdk是否初始化过，可通过该函数确保仅初始化1次，节省SDK初始化时间
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        // attachBaseContext runs only when the SDK reports it has not been initialized, so later
        // cards in the same process skip initialization.
        if (!initNovelSDK) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(),
                    PrireRaStream.getInstance().getAppName());// 初始化SDK
        }
        // Set on every fetch, so it replaces any delegate set before.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }
        });
        // The request carries the custom user id plus a "locknews" extra taken from CpuUtils.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue()).build();
        CPUNovelAd cpuAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(),
                        requestParam,
                        new CPUNovelAd.CpuNovelListener() {
                            @Override
                            public void onAdClick() {
                                DebugLogUtil.e(TAG, "onAdClick: ");
                            }

                            @Override
                            public void onAdImpression() {
                                DebugLogUtil.e(TAG, "onAdImpression: ");
                            }

                            @Override
                            public void onReadTime(long l) {
                                DebugLogUtil.e(TAG, "onReadTime:  = " + l);
                            }
                        });

        // When this is null nothing is added and mNovelView stays null.
        mNovelView = cpuAd.getNovelView();
        if (mNovelView != null) {
            // The view fills the card in both directions and is also centered.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check happens only on ACTION_DOWN, with y in this view's pixel coordinates. For
        // example, a press at y=120 blocks parent interception for the rest of that gesture, while
        // a press at y=450 leaves the parent free to intercept.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void show(boolean show) {
        // The fetch below runs whatever the flag value, as long as no novel view is held yet.
        super.show(show);
        //当用户滚动到 此页面 时请求CPU 广告并渲染在当前页面
        if (mNovelView == null) {
            //请求 cpu novel 并将其渲染在当前页面
            fetchCPUVideo();
        }
    }
}
