/*
 * Wraps one BdAggregation for a caller and builds its AggregationView lazily on the app context.
 * The first handleImpression registers the view with the item for click tracking, reports the item
 * as shown to AggregationManager and logs an exposure event; later calls do nothing. Clicks
 * reported by the item and taps on the close icon go to the listener and to stats, tagged with the
 * scene.
 */
package tibl.e.e.e.e.a.infostream.aggregation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.stats.DataMap;
import tibl.e.e.e.e.a.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private final String mScene;
    private AggregationView mView;
    private Listener mListener;
    /**
     * Ensures that registration, the shown report and the exposure event happen once per wrapper.
     */
    private boolean mHasHandleImpression = false;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation aggregation, String scene) {
        mBdAggregation = aggregation;
        mScene = scene;
    }

    private void initView() {
        if (mView == null) {
            // The view is built on the app context rather than on the context given to the
            // constructor.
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
    public void handleImpression(View viewGroup) {

        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        clickViews.add(viewGroup);
        // The whole view is the only click area passed for interaction.
        mBdAggregation.registerViewForInteraction(viewGroup, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {

            @Override
            public void onNotifyPerformance(String s) {
                DebugLogUtil.d(TAG, "performance: " + s + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Only the "CLICK" status reaches the listener and stats; other statuses are just
                // logged.
                if ("CLICK".equals(s)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                            "info_agg_click", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                                    .append("scene", mScene)
                    );
                }
            }
        });
        // Removes the item from the manager's pool and saves its id, so it is not handed out
        // again.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_agg_exp", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("scene", mScene)
        );
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view this listener is attached to, and it is attached in
        // initView, so mView is already set here.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                    "info_agg_close", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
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
}
