/*
 * Wraps one BdAggregation as an IPrireRaAggregation and builds its AggregationView lazily on the
 * first getView or handleImpression call. The first impression registers the view with the SDK for
 * click tracking, tells AggregationManager the item was shown, and logs an exposure event. Later
 * SDK clicks and taps on the close button are forwarded to the listener and logged with the scene.
 */
package tibl.f.f.f.f.infostream.aggregation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.CpuManager;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    /**
     * Makes the impression work run once per wrapper, whichever handleImpression overload is
     * called.
     */
    private boolean mHasHandleImpression = false;
    private final BdAggregation mBdAggregation;
    private final String mScene;  //场景
    private AggregationView mView;
    private Listener mListener;
    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation bdAggregation, String scene) {
        mBdAggregation = bdAggregation;
        mScene = scene;
    }

    private void initView() {
        if (mView == null) {
            // The view is inflated with the application context.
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
        // The listener is notified first, then the close event is logged with the current SDK app
        // sid and the scene.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("scene", mScene));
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

    @Override
    public void handleImpression(View view) {
        // Later calls return at once, so the view is registered, the item is recorded as exposed
        // and info_agg_exp is logged only once.
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        // The shown view itself is the only clickable area handed to the SDK.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);

        // 注册交互视图，这里可以监听点击事件
        mBdAggregation.registerViewForInteraction(view, clickViews, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String event) {
                DebugLogUtil.d(TAG, "performance: " + event + ",ContentId = " + mBdAggregation.getContentId() +
                        ",title = " + mBdAggregation.getTitle());

                // Only the CLICK event is forwarded and counted; other performance events are only
                // logged.
                if ("CLICK".equals(event)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene));
                }
            }

        });

        // Records the item as exposed, so AggregationManager drops it from its cache and does not
        // serve its content id again while the id stays in the capped list.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene));
    }
}
