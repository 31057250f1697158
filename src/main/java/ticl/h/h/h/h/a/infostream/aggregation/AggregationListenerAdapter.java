/*
 * No-op Listener for callers that want to handle only onClose or only onClick.
 */
package ticl.h.h.h.h.a.infostream.aggregation;

import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener{

    @Override
    public void onClose() {

    }

    @Override
    public void onClick() {

    }
}
