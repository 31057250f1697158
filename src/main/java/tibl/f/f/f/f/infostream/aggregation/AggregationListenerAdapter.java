/*
 * Implements both aggregation listener callbacks as no-ops, so a subclass can override only the
 * ones it needs.
 */
package tibl.f.f.f.f.infostream.aggregation;

import tibl.f.f.f.f.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener{

    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {

    }
}
