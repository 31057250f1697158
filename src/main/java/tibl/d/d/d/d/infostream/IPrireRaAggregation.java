/*
 * Contract for an aggregation item that exposes its view and BdAggregation data, reports
 * impressions and notifies a Listener of close or click.
 */
package tibl.d.d.d.d.infostream;

import android.view.View;

import tibl.d.d.d.d.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {

    interface Listener {
        void onClose();
        void onClick();
    }

    View getView();
    BdAggregation getAggData();
    void handleImpression(View targetView);
    void handleImpression();
    void setListener(Listener l);
}
