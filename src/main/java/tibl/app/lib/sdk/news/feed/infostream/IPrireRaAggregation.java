package tibl.app.lib.sdk.news.feed.infostream;

import android.view.View;

import tibl.sdk.smart.system.lib.core.infostream.aggregation.BdAggregation;

/**
 * 聚合页对外接口
 */
public interface IPrireRaAggregation {

    /**
     * 使用内嵌聚合页布局时，获得聚合页View
     *
     * @return View
     */
    View getView();

    /**
     * 内嵌布局接口 监听，处理聚合页点击与关闭事件。
     */
    interface Listener {
        /**
         * 聚合页点击回调
         */
        void onClick();

        /**
         * 聚合页关闭回调
         */
        void onClose();
    }

    /**
     * 调用者的监听器
     *
     * @param listener listener
     */
    void setListener(Listener listener);

    /**
     * 内嵌聚合页获取聚合页Ad数据
     *
     * @return 聚合页广告数据
     */
    BdAggregation getAggData();

    /**
     * 处理聚合页 view上 曝光打点
     */
    void handleImpression();

    /**
     * Overload that takes the specific view to record the impression for.
     */
    void handleImpression(View picView);
}
