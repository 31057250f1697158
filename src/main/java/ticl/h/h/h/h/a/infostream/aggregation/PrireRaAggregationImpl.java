/*
 * Wraps one hot-list item for a given scene as an IPrireRaAggregation, building its
 * AggregationView lazily and reporting impression, click and close. handleImpression registers the
 * view with the SDK, which reports clicks back through onNotifyPerformance. It also tells
 * AggregationManager the item was exposed, so its id is not served again. Close and click go to
 * the optional Listener and are logged as stats events tagged with the app sid and scene.
 */
package ticl.h.h.h.h.a.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private final String mScene;
    /**
     * Makes handleImpression act only once per instance; later calls do nothing.
     */
    private boolean mHasHandleImpression = false;
    private AggregationView mView;
    private Listener mListener;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene) {
        mBdAggregation = bdAggregation;
        mScene = scene;
    }

    /**
     * Builds the view on first need with the application context, fills in its title and wires the
     * close button to this object's onClick.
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
    public void onClick(View view) {
        // Only the close button reacts; mView already exists here because this listener is
        // attached in initView.
        if (view == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close",
                    DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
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
    public void handleImpression(View container) {
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViewList = new ArrayList<>();
        // The whole container is the clickable area reported to the SDK.
        clickViewList.add(container);
        mBdAggregation.registerViewForInteraction(container, clickViewList, new IBasicCPUAggregation.ICpuHotNativeStatus() {

            @Override
            public void onNotifyPerformance(String s) {
                DebugLogUtil.d(TAG, "performance: " + s
                        + ",ContentId = " + mBdAggregation.getContentId()
                        + ",title = " + mBdAggregation.getTitle());
                // Only the CLICK status is acted on; other statuses are only logged.
                if ("CLICK".equals(s)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click",
                            DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
                }
            }
        });
        // Records exposure after registration; the manager also drops the item from its cache and
        // persists the id.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp",
                DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
    }
}
