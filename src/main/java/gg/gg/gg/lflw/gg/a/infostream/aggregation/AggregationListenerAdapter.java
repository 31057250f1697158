/*
 * No-op aggregation listener; subclasses override only the click or close callback they need.
 */
package gg.gg.gg.lflw.gg.a.infostream.aggregation;

import com.smart.system.infostream2.IPrireRaAggregation;

/**
 * 聚合回调适配
 */
public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClick() {}

    @Override
    public void onClose() {}
}
