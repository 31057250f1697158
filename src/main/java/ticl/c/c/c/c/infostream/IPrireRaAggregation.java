/*
 * Contract for an aggregated item that exposes its data and view, reports impressions for itself
 * or a given view, and notifies a listener of clicks and closes.
 */
package ticl.c.c.c.c.infostream;

import android.view.View;

import ticl.c.c.c.c.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation
{
    BdAggregation getAggData();

    View getView();

    void handleImpression();

    void handleImpression(View view);

    void setListener(Listener listener);

    public static abstract interface Listener
    {
        public abstract void onClick();

        public abstract void onClose();
    }
}
