/*
 * No-op implementation of the aggregation listener, so callers override only onClose or onClick.
 */
package ticl.lib.sdk.smart.core.infostream.aggregation;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {

    }
}
