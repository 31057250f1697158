/*
 * Gives both listener callbacks empty bodies, so subclasses override only the events they handle.
 */
package tibl.e.e.e.e.infostream.aggregation;

import tibl.e.e.e.e.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
