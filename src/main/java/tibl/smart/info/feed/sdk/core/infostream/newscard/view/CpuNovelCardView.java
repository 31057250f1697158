/*
 * A news card that embeds a novel-reading view from the Baidu mobads novel SDK. The first show
 * call that finds no view runs fetchCPUVideo. That method initializes the novel SDK if it reports
 * not being initialized, installs a trace delegate that only logs reader events, builds a request
 * with the user id and a lock-news extra, creates the novel ad, and adds its view so it fills the
 * card. Later show calls skip this once mNovelView is non-null, but if the SDK returned no view,
 * each show tries again. A press that starts near the top stops the parent from intercepting the
 * gesture.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;

/**
 * cpu资讯卡片Item之一
 */
public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * The SDK view once added; it also serves as the flag that stops show from building the ad
     * again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel
            , PrireRaPage page) {
        super(context, channel, page);
    }

    private void fetchCPUVideo() {
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);

        // The application context is cast to Application because attachBaseContext takes one; the
        // same app sid is used again when the ad is created.
        if (!initNovelSDK) {
            //百度小说SDK初始化
            NovelSDKConfig.attachBaseContext((Application)
                            getContext().getApplicationContext(), CpuManager.getInstance()
                            .getBdNovelAppSid()
                    , PrireRaStream.getInstance().getAppName());
        }
        //百度小说SDK的接口调用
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

        // The request carries the user id from CpuNativeDataLoader and the lock-news value from
        // CpuUtils as an extra under the key "locknews".
        CPUWebAdRequestParam param =
                new CPUWebAdRequestParam.Builder().setCustomUserId(CpuNativeDataLoader
                                .getUserId(getContext()))
                        .addExtra("locknews", CpuUtils.getLockNewsValue()).build();
        //创建百度小说广告
        CPUNovelAd mNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance()
                .getBdNovelAppSid(), param, new CPUNovelAd.CpuNovelListener() {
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
                DebugLogUtil.e(TAG, "onReadTime: " + " = " + l);
            }
        });
        // If getNovelView returns null, nothing is added and mNovelView stays null, so the next
        // show call repeats the whole setup.
        mNovelView = mNovelAd.getNovelView();
        if (mNovelView != null) {
            //用于设置RelativeLayout中的view的布局属性
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            // RelativeLayout.CENTER_IN_PARENT=13
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press less than 300 pixels below this view's top asks the parent not to intercept the
        // rest of the gesture. For example, a press at y=120 does this and one at y=450 does not;
        // either way the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show(boolean fontNeedLoad) {
        // The base show runs first; the novel view is built lazily only on this path.
        super.show(fontNeedLoad);
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
