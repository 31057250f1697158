package com.smart.system.infostream2;

import android.view.View;

import gg.gg.gg.lflw.gg.a.infostream.aggregation.BdAggregation;

/**
 * Aggregated content item exposing its view, report hooks and backing data.
 */
public interface IPrireRaAggregation {

    public interface Listener {
        void onClick();

        void onClose();
    }

    void setListener(Listener listener);

    /**
     * 处理上报
     */
    void handleImpression();

    /**
     * 处理上报
     */
    void handleImpression(View view);

    /**
     * 获取视图View
     */
    View getView();

    BdAggregation getAggData();
}
