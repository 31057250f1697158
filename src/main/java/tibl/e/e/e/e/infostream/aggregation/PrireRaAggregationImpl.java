/*
 * Presents one BdAggregation as an IPrireRaAggregation. It builds an AggregationView lazily on the
 * first getView or handleImpression call. The first impression registers the view with the SDK for
 * click tracking, reports exposure to AggregationManager so the item is not served again, and logs
 * an exposure event. Clicks reported by the SDK and taps on the close icon go to the optional
 * listener and are logged with the scene and app sid.
 */
package tibl.e.e.e.e.infostream.aggregation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;

import tibl.e.e.e.e.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.stats.DataMap;
import tibl.e.e.e.e.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    /**
     * Makes impression handling happen once per instance, so SDK registration and exposure
     * reporting are never repeated.
     */
    private boolean mHasHandleImpression = false;
    private AggregationView mView;
    private final String mScene;
    private IPrireRaAggregation.Listener mListener;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene) {
        mBdAggregation = bdAggregation;
        mScene = scene;
    }

    /**
     * The view is built with the application context; the context passed to the constructor is not
     * kept.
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
    public void handleImpression(View view) {
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        ArrayList clickViews = new ArrayList();
        clickViews.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            public void onNotifyPerformance(String performance) {
                DebugLogUtil.d(TAG, "performance: " + performance + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Only the "CLICK" performance string triggers the listener and the click event.
                if ("CLICK".equals(performance)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
                }
            }
        });
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
    }

    @Override
    public void onClick(View view) {
        // mView is not null here, because this listener is set only in initView, right after the
        // view is created.
        if (view == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
        }
    }

    @Override
    public void setListener(IPrireRaAggregation.Listener listener) {
        mListener = listener;
    }

    @Override
    public String toString() {
        return "PrireRaAggregationImpl{mBdAggregation=" + mBdAggregation + ", mHasHandleImpression=" + mHasHandleImpression + '}';
    }
}
