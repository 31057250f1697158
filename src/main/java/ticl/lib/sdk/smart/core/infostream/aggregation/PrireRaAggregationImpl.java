/*
 * Presents one reserved aggregation to callers, building its view lazily from the application
 * context on the first getView or handleImpression. The first impression registers that view with
 * the SDK for click tracking, reports the item as exposed to AggregationManager and logs an
 * exposure event. Close taps and SDK click notifications go to the optional listener and to stats
 * events tagged with the app sid and scene.
 */
package ticl.lib.sdk.smart.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.lib.sdk.smart.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private boolean mHasHandleImpression = false;
    private Listener mListener;
    private final String mScene;
    private AggregationView mView;

    /**
     * The given context is not kept; initView always builds the view from the application context.
     */
    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation ret, String scene) {
        mBdAggregation = ret;
        mScene = scene;
    }

    @Override
    public BdAggregation getAggData() {
        return mBdAggregation;
    }

    /**
     * Builds the view if needed, so an impression can be recorded even when getView was never
     * called.
     */
    @Override
    public void handleImpression() {
        initView();
        handleImpression(mView);
    }

    @Override
    public View getView() {
        initView();
        return mView;
    }

    private void initView() {
        if (mView == null) {
            mView = new AggregationView(PrireRaStream.getAppCtx());
            mView.fillView(mBdAggregation);
            mView.getBtnClose().setOnClickListener(this);
        }
    }

    /**
     * mView is non-null here because this listener is attached only inside initView.
     */
    @Override
    public void onClick(View view) {
        if (view == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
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
     * The flag makes registration, the exposed-id record and the exposure event happen once per
     * instance. The whole view is the single click view, and a click is recognized only from the
     * SDK's "CLICK" status string.
     */
    @Override
    public void handleImpression(View view) {
        if (mHasHandleImpression)
            return;
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String msg) {
                DebugLogUtil.d(TAG, "performance: " + msg + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                if ("CLICK".equals(msg)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene)
                    );
                }
            }
        });
        // Records the content id as exposed and saves it, so later requests skip this item even
        // across restarts.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene)
        );
    }
}
