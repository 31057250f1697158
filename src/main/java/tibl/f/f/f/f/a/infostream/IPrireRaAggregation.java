/*
 * Contract for an aggregation card that exposes its view and its BdAggregation data, records
 * impressions, and reports clicks and closes to a Listener.
 */
package tibl.f.f.f.f.a.infostream;

import android.view.View;

import tibl.smart.system.feed.sdk.core.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {

    /**
     * 处理View显示的逻辑，注意，需要放到视图可见时执行，即滑动到对应位置或者切换回来时都需要触发，静默数据流也需要通过动作触发
     */
    void handleImpression();

    void handleImpression(View view);


    BdAggregation getAggData();

    View getView();

    void setListener(Listener listener);

    interface Listener {
        void onClick();
        void onClose();
    }
}
