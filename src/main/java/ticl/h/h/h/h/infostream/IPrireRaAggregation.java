/*
 * Contract for an aggregated item that exposes its BdAggregation data and view, reports
 * impressions, and notifies a Listener of clicks and closes.
 */
package ticl.h.h.h.h.infostream;

import android.view.View;

import ticl.lib.sdk.smart.core.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {
    interface Listener {
        void onClick();

        void onClose();
    }

    BdAggregation getAggData();

    View getView();

    void handleImpression();

    void handleImpression(View view);

    void setListener(Listener listener);
}
