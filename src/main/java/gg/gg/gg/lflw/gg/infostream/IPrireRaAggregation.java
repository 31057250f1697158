/*
 * Declares an aggregation bar: its view, impression reporting, backing BdAggregation data, and a
 * listener for close and click.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.view.View;

import gg.gg.gg.lflw.gg.infostream.aggregation.BdAggregation;

/**
 * 聚合条接口
 */
public interface IPrireRaAggregation {


    public interface Listener{
        void onClose();
        void onClick();
    }


    void setListener(Listener listener);

    View getView();

    void handleImpression();

    void handleImpression(View view);

    BdAggregation getAggData();
}
