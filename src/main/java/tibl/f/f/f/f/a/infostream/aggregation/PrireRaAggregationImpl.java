/*
 * Wraps one BdAggregation for a scene and builds its AggregationView lazily on first use. The
 * first impression registers the view with the SDK, tells AggregationManager the item was exposed
 * and logs an exposure event. SDK "CLICK" notices and taps on the close icon go to the optional
 * Listener and are logged with the app sid and scene.
 */
package tibl.f.f.f.f.a.infostream.aggregation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuManager;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.stats.DataMap;
import tibl.f.f.f.f.a.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {

    static final String TAG = "PrireRaAggregationImpl";
    private final String mScene;
    private final BdAggregation mBdAggregation;
    private AggregationView mView;
    /**
     * Guards handleImpression so exposure is reported and counted only once.
     */
    private boolean mHasHandleImpression = false;
    private Listener mListener;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation adAggregation, String scene) {
        mBdAggregation = adAggregation;
        mScene = scene;
    }

    /**
     * The view is built once, with the application context, and the close listener is attached
     * here; getView and handleImpression both depend on this.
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
        // Only the close icon has this listener, and mView is non-null by then because initView
        // set the listener.
        if (view == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
        }
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void handleImpression(View view) {
        // Later calls return at once, even with a different view, so the item is registered and
        // counted once.
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        List<View> clickViewList = new ArrayList<>();
        // The whole shown view is the only clickable view registered, so a tap anywhere on it goes
        // to the SDK.
        clickViewList.add(view);
        mBdAggregation.registerViewForInteraction(view, clickViewList, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String str) {
                DebugLogUtil.d(TAG, "performance: " + str + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());
                if ("CLICK".equals(str)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
                }
            }
        });
        // From here the manager drops the item from its cache and stores its id, so it is not
        // handed out again.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get().append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("scene", mScene));
    }

    @Override
    public String toString() {
        return "PrireRaAggregationImpl{" +
                "mBdAggregation=" + mBdAggregation +
                ", mHasHandleImpression=" + mHasHandleImpression +
                '}';
    }
}
