/*
 * Contract for an aggregated info-stream entry that supplies its view and data, records
 * impressions, and reports clicks and closes to its listener.
 */
package ticl.c.c.c.c.a.infostream;

import android.view.View;

import ticl.sdk.lib.base.core.app.infostream.aggregation.BdAggregation;

/**
 * 聚合信息流入口界面，提供视图、聚合数据及相关的回调(点击、关闭)。
 */
public interface IPrireRaAggregation {

    View getView();
    BdAggregation getAggData();
    void handleImpression();
    void handleImpression(View view);


    /**
     * 点击或关闭事件回调接口
     */
    interface Listener{
        void onClick();
        void onClose();
    }

    void setListener(Listener listener);

}
