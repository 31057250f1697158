/*
 * Gives empty bodies for both listener callbacks, close and click, so a subclass overrides only
 * the one it needs.
 */
package gg.gg.gg.lflw.gg.infostream.aggregation;

import gg.gg.gg.lflw.gg.infostream.IPrireRaAggregation;

/**
 * 热榜监听适配器
 */
public class AggregationListenerAdapter implements IPrireRaAggregation.Listener {
    @Override
    public void onClose() {
        //热榜点击关闭
    }

    @Override
    public void onClick() {
        //热榜点击用户
    }
}
