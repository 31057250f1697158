/*
 * Gives empty bodies for both listener callbacks, so a subclass overrides only the ones it needs.
 */
package tibl.d.d.d.d.infostream.aggregation;

import tibl.d.d.d.d.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {

    }
}
