/*
 * Adapts one BdAggregation to the stream's IPrireRaAggregation interface. The card view is built
 * lazily on the first getView or handleImpression, from the application context rather than the
 * one passed in. The first handleImpression registers the view with the SDK, reports the exposure
 * to AggregationManager and logs an exposure event; later calls return at once. Clicks reported by
 * the SDK and taps on the close button go to the listener and are logged with the app sid and
 * scene.
 */
package gg.gg.gg.lflw.gg.a.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import com.smart.system.infostream2.IPrireRaAggregation;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private final String mScene;
    private AggregationView mView;
    private boolean mHasHandleImpression = false;
    private Listener mListener;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation aggregation, String scene) {
        mBdAggregation = aggregation;
        mScene = scene;
    }

    /**
     * Builds the view once; the close button's listener is this object, handled in onClick.
     */
    private void initView() {
        if (this.mView == null) {
            this.mView = new AggregationView(PrireRaStream.getAppCtx());
            this.mView.fillView(mBdAggregation);
            this.mView.getBtnClose().setOnClickListener(this);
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
        // The flag limits registration, exposure reporting and stats to the first call per
        // instance, even if a different view is passed later.
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        // The whole card view is both the root and the only clickable view registered.
        clickViews.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String act) {
                DebugLogUtil.d(TAG, "performance: " + act + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Only CLICK actions reach the listener and stats; other actions are just logged.
                if ("CLICK".equals(act)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click",
                            DataMap.get()
                                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                                    .append("scene", mScene)
                    );
                }
            }
        });
        // Removes the card from the manager's cache and records its id so it is not offered again.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp",
                DataMap.get()
                        .append("cpAppId",  CpuManager.getInstance().getBdCpuAppSid())
                        .append("scene", mScene)
        );

    }


    @Override
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // mView is set here, since this listener is only attached in initView after the view is
        // built.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close",
                    DataMap.get()
                            .append("cpAppId",  CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene)
            );
        }
    }

    @Override
    public String toString() {
        return "PrireRaAggregationImpl{" +
                "mBdAggregation=" + mBdAggregation +
                ", mHasHandleImpression=" + mHasHandleImpression +
                '}';
    }
}
