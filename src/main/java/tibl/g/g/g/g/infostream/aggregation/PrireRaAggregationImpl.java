/*
 * Presents one aggregation item to the feed. It builds the view lazily, registers the impression
 * with the SDK once, and reports exposure, click and close as stats events tagged with the scene
 * and app SID. Registering the impression also tells AggregationManager the item was shown, so
 * later requests skip it. Clicks arrive through the SDK status callback as the CLICK event, while
 * the close icon is handled by this class's own onClick.
 */
package tibl.g.g.g.g.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;

import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";
    private final BdAggregation mBdAggregation;
    /**
     * Guards handleImpression so registration, shown-recording and the exposure stat happen at
     * most once per instance.
     */
    private boolean mHasHandleImpression = false;
    private AggregationView mView;
    private Listener mListener;
    private final String mScene;

    public PrireRaAggregationImpl(Context context, @NonNull BdAggregation aggregation, String scene) {
        mBdAggregation = aggregation;
        mScene = scene;
    }

    private void initView() {
        if (mView == null) {
            // Built with the app context on the first getView or handleImpression call, then
            // reused.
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
    public void handleImpression(View mainView) {
        if (mHasHandleImpression) {
            return;
        }
        mHasHandleImpression = true;
        // The main view is registered as its own only click view, so the whole view is given to
        // the SDK as the click area.
        ArrayList<View> list = new ArrayList<>();
        list.add(mainView);
        mBdAggregation.registerViewForInteraction(mainView, list, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            @Override
            public void onNotifyPerformance(String eventName) {
                DebugLogUtil.d(TAG, "performance: " + eventName
                        + ",ContentId = " + mBdAggregation.getContentId()
                        + ",title = " + mBdAggregation.getTitle());
                if ("CLICK".equals(eventName)) {
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click", DataMap.get()
                            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene", mScene));
                }
            }
        });
        // Lets the manager drop the item from its cache and save its ID as shown.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp", DataMap.get()
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("scene", mScene));
    }

    @Override
    public void onClick(View v) {
        // mView is non-null here because this listener is only attached in initView, after the
        // view is created.
        if (v == mView.getBtnClose()) {
            if (mListener != null) {
                mListener.onClose();
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close", DataMap.get()
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("scene", mScene));
        }
    }

    /**
     * Can be set before or after the view exists, since the listener is read only when a click or
     * close happens.
     */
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
