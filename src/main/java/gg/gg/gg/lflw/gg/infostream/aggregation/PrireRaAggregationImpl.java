/*
 * Presents one cached entry to callers as IPrireRaAggregation. Its view is built on first need,
 * using the application context rather than the context passed in. handleImpression registers the
 * view with the SDK, reports the entry as shown to AggregationManager and logs an exposure event,
 * and it does this at most once per instance. SDK CLICK notices and taps on the close button go to
 * the optional listener and to stats events tagged with the app sid and the scene.
 */
package gg.gg.gg.lflw.gg.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import gg.gg.gg.lflw.gg.infostream.IPrireRaAggregation;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 热榜-百度
 */
public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    private final String mScene;
    /**
     * Makes both handleImpression overloads take effect only on the first call, so the exposure
     * event is logged and the id recorded once.
     */
    private boolean mHasHandleImpression = false;
    private Listener mListener;
    private AggregationView mView;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation mBdAggregation, String scene) {
        this.mBdAggregation = mBdAggregation;
        this.mScene = scene;
    }

    /**
     * Creates, fills and wires the view only once; later calls reuse the same view.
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

    /**
     * Uses this object's own view, creating it first if getView has not been called.
     */
    @Override
    public void handleImpression() {
        initView();
        handleImpression(mView);
    }

    /**
     * The given view is both the tracked view and the only click view. Whichever view is passed on
     * the first call is the one registered; later calls, even with another view, do nothing.
     */
    @Override
    public void handleImpression(View view) {
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String act) {
                DebugLogUtil.d(TAG, "performance: " + act + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                // Only the CLICK action goes to the listener and the click event; every other
                // action is only logged.
                if ("CLICK".equals(act)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get().append
                            ("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append
                            ("scene", mScene));
                }
            }
        });

        // Registration comes first. Then the entry leaves the manager's cache and its id is saved
        // as shown, so later loads filter it out.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get().append
                ("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append
                ("scene", mScene));
    }

    @Override
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Only the close button gets this handler, in initView, so mView is set whenever this runs.
     */
    @Override
    public void onClick(View v) {
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get().append
                    ("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append
                    ("scene", mScene));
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
