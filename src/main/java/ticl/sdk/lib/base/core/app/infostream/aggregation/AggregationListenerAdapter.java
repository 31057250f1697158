package ticl.sdk.lib.base.core.app.infostream.aggregation;

import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;

/**
 * No-op base for IPrireRaAggregation.Listener so callers override only the callback they need.
 */
public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }
}
