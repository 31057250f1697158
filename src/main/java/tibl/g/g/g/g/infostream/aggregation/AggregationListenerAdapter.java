/*
 * No-op aggregation listener, letting callers override only the click or close callback they need.
 */
package tibl.g.g.g.g.infostream.aggregation;

import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;

/**
 * 专题热榜监听
 *
 */
public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
