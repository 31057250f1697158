/*
 * Contract for an inserted item that supplies its view and BdAggregation data, records
 * impressions, and notifies a listener of clicks and closes.
 */
package tibl.f.f.f.f.infostream;

import android.view.View;

import tibl.f.f.f.f.infostream.aggregation.BdAggregation;

/**
 * 中插接
 */

public interface IPrireRaAggregation {

    void setListener(Listener listener);

    View getView();

    BdAggregation getAggData();

    void handleImpression();

    void handleImpression(View view);

    interface Listener {
        void onClick();
        void onClose();
    }
}
