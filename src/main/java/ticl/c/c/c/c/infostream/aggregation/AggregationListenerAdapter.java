/*
 * Supplies empty onClick and onClose handlers, so a listener can override only the aggregation
 * events it needs.
 */
package ticl.c.c.c.c.infostream.aggregation;

import ticl.c.c.c.c.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
