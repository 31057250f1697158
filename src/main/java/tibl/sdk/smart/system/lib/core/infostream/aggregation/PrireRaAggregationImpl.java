/*
 * Presents one BdAggregation to the feed. It builds the card lazily, reports close and click to an
 * optional listener, and on the first impression registers the card with the SDK. That first
 * impression also marks the item shown in AggregationManager, so it is not served again. Close,
 * click and impression each log a stats event tagged with the SDK app sid and the scene the item
 * was requested for.
 */
package tibl.sdk.smart.system.lib.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.system.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;

/**
 * 各聚合的实现类
 */
public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private AggregationView mView;
    private IPrireRaAggregation.Listener mListener;
    /**
     * Set on the first handleImpression, so later calls do nothing.
     */
    private boolean mHasHandleImpression;
    private final String mScene;

    public PrireRaAggregationImpl(Context activity, @NonNull BdAggregation bdAggregation, String scene) {
        this.mHasHandleImpression = false;
        this.mBdAggregation = bdAggregation;
        this.mScene = scene;
    }

    /**
     * Builds the card once, with the application context, and wires its close button to this
     * object's onClick.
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
        // Creates the card on first use, so callers can ask for the view before any impression.
        initView();

        return mView;
    }

    @Override
    public void handleImpression() {
        // Ensures the card exists, then registers that same card for the impression.
        initView();

        handleImpression(mView);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled. It is the one view given this listener, and only after
        // initView has set mView.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close",
                    DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene));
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

    @Override
    public void handleImpression(View view) {
        // The flag makes SDK registration, the shown-marking and the exposure event happen once
        // per instance, even if the host reports the impression repeatedly.
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;

        List<View> clickViews = new ArrayList<>();
        // The whole passed view is the click target. A view other than the card may be given, and
        // it is then registered instead.
        clickViews.add(view);

        mBdAggregation.registerViewForInteraction(view, clickViews,
                new IBasicCPUAggregation.ICpuHotNativeStatus() {
                    @Override
                    public void onNotifyPerformance(String s) {
                        DebugLogUtil.d(TAG, "performance: " + s + ",ContentId = " +
                                mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                        // Only the "CLICK" performance string reaches the listener and the click
                        // event. Other strings are just logged.
                        if ("CLICK".equals(s)) {
                            if (mListener != null) {
                                mListener.onClick();
                            }
                            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click",
                                    DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                                            .append("scene", mScene));
                        }
                    }
                });

        //展示了某个聚合  要去标记
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp",
                DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("scene", mScene));

    }

}
