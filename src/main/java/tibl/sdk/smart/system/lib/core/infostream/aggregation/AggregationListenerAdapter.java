/*
 * Implements the aggregation listener with empty click and close handlers, so a subclass overrides
 * only the callbacks it uses.
 */
package tibl.sdk.smart.system.lib.core.infostream.aggregation;

import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;

/**
 * 各聚合回调
 */
public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
