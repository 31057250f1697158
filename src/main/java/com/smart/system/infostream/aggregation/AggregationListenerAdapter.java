/*
 * Empty implementation of the aggregation listener, so callers override only the callback they
 * need.
 */
package com.smart.system.infostream.aggregation;

import com.smart.system.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
