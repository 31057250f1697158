/*
 * Wraps one BdAggregation handed out by AggregationManager for a scene. Its AggregationView is
 * built lazily with the application context on the first getView or handleImpression call. The
 * first impression registers the view with the SDK for click tracking, reports the item as exposed
 * to AggregationManager and logs an exposure event; later calls do nothing. SDK-reported clicks
 * and taps on the close icon go to the optional listener and are logged as stats events tagged
 * with the app SID and scene.
 */
package ticl.h.h.h.h.infostream.aggregation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private AggregationView mView;
    /**
     * Makes handleImpression take effect once, so registration, exposure recording and the
     * exposure event are not repeated.
     */
    private boolean mHasHandleImpression = false;
    private final String mScene;
    private IPrireRaAggregation.Listener mListener;

    /**
     * The Context argument is not stored; the view is created with the application context
     * instead.
     */
    public PrireRaAggregationImpl(Context activity, @NonNull BdAggregation ret, String scene) {
        mBdAggregation = ret;
        mScene = scene;
    }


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
        // This listener is only set on the close icon, so the identity check matches that tap.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close",
                    DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene));
        }
    }

    @Override
    public void handleImpression(View cpuHotContentView) {
        if (mHasHandleImpression) {
            return;
        }

        mHasHandleImpression = true;

        List<View> clickViews = new ArrayList<>();
        // The whole card is the single clickable area registered with the SDK.
        clickViews.add(cpuHotContentView);
        mBdAggregation.registerViewForInteraction(cpuHotContentView, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String type) {
                DebugLogUtil.d(TAG, "performance: " + type + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Only the CLICK notification is acted on; other types are just logged.
                if ("CLICK".equals(type)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click",
                            DataMap.get()
                                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                                    .append("scene", mScene));
                }
            }
        });

        // Removes the item from the manager's cache and adds its ID to the persisted exposed list,
        // so it is not offered again.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp",
                DataMap.get()
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("scene", mScene));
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
}
