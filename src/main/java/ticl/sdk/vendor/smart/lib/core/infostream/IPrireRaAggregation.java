/*
 * Contract for an aggregation item: it exposes its BdAggregation data and view, records
 * impressions with or without a view, and reports clicks and closes to a Listener.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.view.View;

import ticl.h.h.h.h.a.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {
    void setListener(Listener listener);

    BdAggregation getAggData();

    void handleImpression();

    void handleImpression(View view);

    View getView();

    interface Listener {
        void onClick();

        void onClose();
    }
}
