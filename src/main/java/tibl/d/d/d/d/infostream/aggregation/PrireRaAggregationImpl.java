/*
 * Presents one hot-topic item to the host. The card view is created lazily on the first getView or
 * handleImpression call, and its close icon reports to the listener and to stats. Registering the
 * impression happens at most once per instance: it attaches the SDK's interaction tracking to the
 * view, tells the manager the item was shown and sends an exposure event. Close, click and
 * exposure events each carry the SDK app sid and the scene the item was requested for.
 */
package tibl.d.d.d.d.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.IPrireRaAggregation;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private AggregationView mView;
    private IPrireRaAggregation.Listener mListener;
    /**
     * Guards handleImpression, so the view is registered and the exposure counted only once.
     */
    private boolean mHasHandleImpression = false;
    private final String mScene;

    /**
     * The context argument is not stored; the view is built with the application context.
     */
    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene) {
        mBdAggregation = bdAggregation;
        mScene = scene;
    }

    /**
     * 初始化view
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
        // Only the close icon gets this listener, and only after initView has set mView.
        if (v == mView.getBtnClose()) {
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
    public void setListener(IPrireRaAggregation.Listener listener) {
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
     * 需要手动调用注册view曝光
     */
    @Override
    public void handleImpression(View view) {
        // The flag is set before registering, so any later call returns here, even with a
        // different view.
        if (mHasHandleImpression) return;
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        // The whole view is the single clickable area handed to the SDK.
        clickViews.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String s) {
                DebugLogUtil.d(TAG, "performance: " + s + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Of the performance notifications, only CLICK is forwarded to the listener and to
                // stats.
                if ("CLICK".equals(s)) {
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
        // Removes the item from the manager's cache and records its id, so later requests and
        // loads skip it.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene)
        );
    }
}
