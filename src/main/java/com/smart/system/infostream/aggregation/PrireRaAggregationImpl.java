/*
 * Presents one aggregation item as an IPrireRaAggregation. It builds the card view lazily, reports
 * impressions and clicks to the SDK and the stats agent, and forwards close and click events to an
 * optional listener. The first handleImpression call registers the view with the SDK, tells
 * AggregationManager the item was shown, and logs info_agg_exp; later calls on the same instance
 * do nothing. An SDK status of "CLICK" becomes onClick plus info_agg_click, while the close icon
 * gives onClose plus info_agg_close.
 */
package com.smart.system.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.IPrireRaAggregation;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    @NonNull
    private final BdAggregation mBdAggregation;
    private final String mScene;
    /**
     * Created on the first getView or handleImpression call with the application context; the
     * Context passed to the constructor is not used.
     */
    private AggregationView mView;
    /**
     * Makes the impression work run once per instance.
     */
    private boolean mHasHandleImpression = false;
    private Listener mListener;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene){
        this.mBdAggregation = bdAggregation;
        this.mScene = scene;
    }

    /**
     * Builds the card, fills in the title and wires the close icon only when no view exists yet,
     * so repeated calls return the same view.
     */
    private void initView() {
        if(mView == null) {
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
        handleImpression(this.mView);
    }

    @Override
    public void onClick(View view) {
        // Only the close icon has this listener, and it is set inside initView, so mView is never
        // null when this runs.
        if(view == mView.getBtnClose()) {
            if(mListener != null) {
                mListener.onClose();
            }
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("scene", mScene)
            );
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

    /**
     * Registers the given view as both the impression view and the only click view with the SDK,
     * then records the exposure. Later calls return at once, so the manager and the stats agent
     * hear about this item once per instance.
     */
    @Override
    public void handleImpression(View view) {
        if(mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        this.mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String performance) {
                DebugLogUtil.d(TAG, "performance: "+performance + ",ContentId = "+mBdAggregation.getContentId()
                        +",title = "+mBdAggregation.getTitle());
                if("CLICK".equals(performance)) {//进入详情页
                    if(mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene)
                    );
                }
            }
        });
        // Runs after registration so the item leaves the manager's cache and its id is saved,
        // which keeps later loads from offering it again.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene)
        );
    }
}
