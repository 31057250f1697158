/*
 * Presents one BdAggregation to the host through IPrireRaAggregation, building its view lazily and
 * once with the application context. Impression handling runs at most once: it registers the whole
 * view as the click area with the SDK, tells AggregationManager the item was exposed and sends an
 * exposure stats event. SDK click reports and taps on the close icon reach the listener from
 * setListener, and each sends its own stats event tagged with the app sid and scene.
 */
package ticl.sdk.lib.base.core.app.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.lib.base.core.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";

    private final BdAggregation mBdAggregation;
    private final String mScene;
    /**
     * Guards handleImpression so registration, the exposure report and the stats event happen once
     * per instance.
     */
    private boolean mHasHandleImpression = false;

    private IPrireRaAggregation.Listener mListener;

    private AggregationView mView;


    public PrireRaAggregationImpl(Context ctx, @NonNull BdAggregation cpuNativeAd, String scene) {
        mBdAggregation = cpuNativeAd;
        this.mScene = scene;
    }


    /**
     * Creates and fills the view on first use; getView and handleImpression both call it, so
     * either may come first.
     */
    private void initView() {
        if (mView == null) {
            mView = new AggregationView(PrireRaStream.getAppCtx());
            mView.fillView(mBdAggregation);
            mView.getBtnClose().setOnClickListener(this);
        }
    }


    @Override
    public BdAggregation getAggData() {
        return mBdAggregation;
    }

    @Override
    public View getView() {
        initView();
        return mView;
    }

    @Override
    public void handleImpression() {
        initView();
        handleImpression(mView);
    }



    @Override
    public void onClick(View v) {
        // Only the close icon gets this listener, in initView, so mView is set whenever this runs;
        // card clicks arrive through the SDK status callback instead.
        if(v == mView.getBtnClose()){
            if(mListener != null){
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public String toString() {
        return "PrireRaAggregationImpl{" +
                "mBdAggregation=" + mBdAggregation +
                ", mHasHandleImpression=" + mHasHandleImpression +
                '}';
    }

    @Override
    public void handleImpression(View self) {
        if (mHasHandleImpression) return;
        mHasHandleImpression = true;

        // The card itself is the single click area handed to the SDK.
        List<View> clickViews = new ArrayList<>(); //剩下一个点击区域了
        clickViews.add(self);
        mBdAggregation.registerViewForInteraction(self, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String eventCode) {
                DebugLogUtil.d(TAG, "performance: " + eventCode
                        + ",ContentId = " + mBdAggregation.getContentId()
                        + ",title = " + mBdAggregation.getTitle());
                // Only the "CLICK" event code is forwarded; other performance codes are just
                // logged.
                if ("CLICK".equals(eventCode)) {
                    if(mListener != null){
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
                }
            }
        });
       // Removes the item from the manager's cache and records its id, so it is not served again
       // later or after a restart.
       AggregationManager.getInstance().handleExpAggregation(mBdAggregation);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));

    }
}
