/*
 * A card view that, when first shown, builds an embedded novel-reading view from the Baidu mobads
 * SDK and fills the card with it. Each show call runs the superclass show first. While no novel
 * view exists yet, it then initializes the novel SDK if needed, registers a logging trace
 * delegate, builds a request carrying the user id, and adds the returned view centered at full
 * size. The mNovelView field is the only state and gates re-creation. Touches pressed near the top
 * ask the parent not to intercept the gesture.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuUtils;
import ticl.base.lib.core.module.main.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {

    private static final String TAG = "CpuNovelCardView";
    /**
     * Stays null until the SDK returns a view, so show keeps retrying the fetch while it is null.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
    }

    private void fetchCPUVideo() {
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        // Attaches the SDK only when isInitNovelSDK reports false; the cast throws
        // ClassCastException if the application context is not an Application.
        if (!initNovelSDK) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        // Every callback here only logs reader and feed events.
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
        // The request carries the user id from CpuNativeDataLoader and the "locknews" extra from
        // CpuUtils.
        String userId = CpuNativeDataLoader.getUserId(getContext());
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(userId)
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        // Uses the same app sid passed to attachBaseContext above; the listener callbacks only
        // log.
        CPUNovelAd cpuAdInstance = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(),
                requestParam, new CPUNovelAd.CpuNovelListener() {

            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onReadTime(long readTime) {
                DebugLogUtil.e(TAG, "onReadTime:  = " + readTime);
            }
        });
        mNovelView = cpuAdInstance.getNovelView();
        // If the SDK returns no view, nothing is added and the next show call tries again.
        if (mNovelView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press starting less than 300 pixels below the card's top makes the parent stop
        // intercepting for the rest of that gesture, leaving it to the card's children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Presses lower down leave interception to the parent as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show(boolean needRefresh) {
        super.show(needRefresh);
        // The superclass show runs on every call, but the fetch runs only until a view has been
        // obtained.
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
