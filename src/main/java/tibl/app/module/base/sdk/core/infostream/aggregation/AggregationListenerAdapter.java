/*
 * No-op implementation of the aggregation listener, so callers override only onClick or onClose as
 * needed.
 */
package tibl.app.module.base.sdk.core.infostream.aggregation;

import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;

public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
