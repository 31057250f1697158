/*
 * A feed card that, the first time it is shown, builds a novel view from the novel ad SDK and adds
 * it to itself. Building the view sets up the SDK only when it reports it is not yet set up. It
 * also installs trace and ad listeners that only log, and requests the view with the user id and a
 * lock-news extra. Touches that start near the top of the card are kept from the parent so the
 * embedded view gets the whole gesture.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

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

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {

    private static final String TAG = "CpuNovelCardView";
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage infoPage) {
        super(context, multiChannel, infoPage);


    }

    @Override
    public void show(boolean inWipe) {
        super.show(inWipe);
        // Builds the novel view only while none exists, so if the SDK returned no view the next
        // show tries again.
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }

    private void fetchCPUVideo() {
        // Sets the SDK up with the application context and the novel app id only when it reports
        // it is not yet set up, so repeat builds skip this step.
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        if (!initNovelSDK) {
            NovelSDKConfig.attachBaseContext(((Application) getContext().getApplicationContext()), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void feedShow(long duration) {
                DebugLogUtil.d(TAG, "feedShow: l = " + duration);
            }

            @Override
            public void feedQuit(long duration) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + duration);
            }

            @Override
            public void feedDuration(float duration) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + duration);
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
        // The request carries the app's custom user id and the lock-news value under the locknews
        // extra.
        CPUWebAdRequestParam novelAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        CPUNovelAd novelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), novelAdRequestParam, new CPUNovelAd.CpuNovelListener() {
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
        // A null view adds nothing and leaves mNovelView null for the next show.
        mNovelView = novelAd.getNovelView();
        if (mNovelView != null) {
            // The view fills the card in both directions and is centred in it.
            RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, reLayoutParams);
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. A down at y = 120 px asks every ancestor not to
        // intercept the rest of that gesture, while a down at y = 450 px leaves interception
        // allowed; the event is dispatched as usual either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float downY = ev.getY();
            // keep touches near the top of the card away from the parent
            if (downY < 300.0F) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
