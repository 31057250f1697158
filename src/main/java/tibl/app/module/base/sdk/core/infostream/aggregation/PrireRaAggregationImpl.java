/*
 * Presents one served aggregation item: it builds the item's card view lazily, registers it with
 * the SDK on first impression, and turns SDK click notifications and the close button into
 * listener calls and stats events. The first handleImpression also reports the item to
 * AggregationManager as exposed, which takes it out of the pool and stores its id so it is not
 * shown again.
 */
package tibl.app.module.base.sdk.core.infostream.aggregation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.app.module.base.sdk.core.infostream.common.debug.DebugLogUtil;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;

public class PrireRaAggregationImpl implements IPrireRaAggregation, View.OnClickListener {
    static final String TAG = "PrireRaAggregationImpl";

    private final BdAggregation mBdAggregation;
    private final String mScene;

    private Listener mListener;

    private AggregationView mView;

    /**
     * Guards handleImpression so that registration, the exposure report and the exp event happen
     * once per instance.
     */
    private boolean mHasHandleImpression = false;

    public PrireRaAggregationImpl(Context activity, @NonNull BdAggregation aggregation,String scene) {
        mBdAggregation = aggregation;
        mScene = scene;
    }

    /**
     * Builds the view once, with the application context, and hooks the close icon to this;
     * getView and handleImpression both call it, so the view exists before onClick can fire.
     */
    private void initView(){
        if(mView == null){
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
        // Only the close icon is registered with this listener. A close notifies the listener if
        // one is set and logs info_agg_close with the app sid and scene.
        if (view == mView.getBtnClose()) {
            if(mListener != null){
                mListener.onClose();
            }

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_close",
                    DataMap.get().append("cpAppId",CpuManager.getInstance().getBdCpuAppSid())
                            .append("scene",mScene));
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

    /**
     * The given view is both the tracked view and its only click view; handleImpression() without
     * arguments passes the lazily built card.
     */
    @Override
    public void handleImpression(View view) {
        if(mHasHandleImpression){
            return;
        }

        mHasHandleImpression = true;

        List<View> clichViewList = new ArrayList<>();

        clichViewList.add(view);

        mBdAggregation.registerViewForInteraction(view, clichViewList, new IBasicCPUAggregation.ICpuHotNativeStatus() {
            /**
             * 三方应用通过回调接口的此方法，在用户点击或关闭展示块时获取广告的事件返回。
             */
            @Override
            public void onNotifyPerformance(String action) {
                DebugLogUtil.d(TAG,"performance: " + action + ",ContentId = " + mBdAggregation.getContentId() + ",title = " + mBdAggregation.getTitle());

                // Only a CLICK action is forwarded; any other action is only logged.
                if("CLICK".equals(action)){
                    if(mListener != null){
                        mListener.onClick();
                    }

                    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_click",
                            DataMap.get().append("cpAppId",CpuManager.getInstance().getBdCpuAppSid())
                                    .append("scene",mScene));
                }
            }
        });

        // The exposure is reported here, on the first impression, not when the item was served, so
        // an item that is served but never reported here stays in the pool, marked used.
        AggregationManager.getInstance().handleExpAggregation(mBdAggregation);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_agg_exp",
                DataMap.get().append("cpAppId",CpuManager.getInstance().getBdCpuAppSid())
                        .append("scene",mScene));
    }
}
