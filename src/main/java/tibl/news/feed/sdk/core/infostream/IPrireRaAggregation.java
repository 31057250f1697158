/*
 * Contract for a view that wraps one aggregated ad: it exposes its view and BdAggregation data,
 * records impressions and notifies a Listener on close or click.
 */
package tibl.news.feed.sdk.core.infostream;

import android.view.View;

import tibl.g.g.g.g.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {

    View getView();

    void handleImpression();

    void handleImpression(View adContainerView);

    /**
     * 获取当前聚合广告数据
     */
    BdAggregation getAggData();

    void setListener(Listener listener);

    interface Listener {
        void onClose();
        void onClick();
    }


}
