/*
 * Declares the contract for one aggregation item in the info stream: it exposes its view and
 * BdAggregation data, reports impressions, and tells a Listener about clicks and closes.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.view.View;

import tibl.app.module.base.sdk.core.infostream.aggregation.BdAggregation;

/**
 * 信息流聚合接口
 */
public interface IPrireRaAggregation {

    public interface Listener {

        /**
         * Aggregation 点击回调
         */
        void onClick();

        void onClose();
    }

    void setListener(Listener listener);

    void handleImpression();

    void handleImpression(View view);

    BdAggregation getAggData();

    View getView();
}
