/*
 * Presents one BdAggregation to the stream as an IPrireRaAggregation. The view is built lazily on
 * first use. handleImpression registers that view with the SDK only once, reports the exposure to
 * AggregationManager so the item is not served again, and logs an exposure stat. SDK click events
 * and taps on the close icon are passed to the optional listener and logged with the scene and app
 * sid.
 */
package ticl.c.c.c.c.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";

    private final BdAggregation mBdAggregation;
    /**
     * Created by initView on first getView or handleImpression, and then reused.
     */
    private AggregationView mView;
    private Listener mListener;
    /**
     * Guards handleImpression so that SDK registration, exposure recording and the exposure stat
     * happen only once per instance.
     */
    private boolean mHasHandleImpression = false;
    private final String mScene;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene) {
        this.mBdAggregation = bdAggregation;
        this.mScene = scene;
    }

    /**
     * Uses the application context. The close listener is attached only here, so onClick can rely
     * on mView being set.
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
        return this.mBdAggregation;
    }

    @Override
    public View getView() {
        initView();
        return mView;
    }

    /**
     * Builds the view if needed and treats it as the exposed view.
     */
    @Override
    public void handleImpression() {
        initView();
        handleImpression(mView);
    }

    @Override
    public void onClick(View v) {
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }


            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("scene", mScene));
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public String toString() {
        return "PrireRaAggregationImpl{" +
                "mBdAggregation=" + mBdAggregation +
                ", mHasHandleImpression=" + mHasHandleImpression +
                '}';
    }

    /**
     * Only the first call has any effect; later calls, even with a different view, return at once.
     */
    @Override
    public void handleImpression(View adsView) {
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;

        List<View> clickableViews = new ArrayList<View>();
        // The whole container is the only clickable view.
        clickableViews.add(adsView);
        mBdAggregation.registerViewForInteraction(adsView, clickableViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            public void onNotifyPerformance(String event) {
                DebugLogUtil.d(TAG, "performance: " + event
                        + ",ContentId = " + mBdAggregation.getContentId() + ",title = "
                        + mBdAggregation.getTitle());
                // Only the CLICK event reaches the listener and the click stat; other events are
                // just logged.
                if ("CLICK".equals(event)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }

                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene));
                }
            }
        });

        // Removes the item from the cache and persists its id, so later loads and lookups skip it.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene));
    }
}
