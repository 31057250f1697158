/*
 * Contract for an aggregation unit: supplies its view and BdAggregation data, reports clicks and
 * closes to a listener, and records impressions.
 */
package com.smart.system.infostream;

import android.view.View;

import com.smart.system.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {

    public static interface Listener {
        void onClick();

        void onClose();
    }

    public void setListener(Listener listener);

    View getView();

    BdAggregation getAggData();

    /**
     * Overload that receives the displayed view; a no-argument overload also exists.
     */
    void handleImpression(View aggregationView);

    void handleImpression();
}
