/*
 * Declares what the feed needs from an aggregation block: its BdAggregation data, its view,
 * impression reporting and a Listener for close and click events.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.view.View;

import tibl.e.e.e.e.a.infostream.aggregation.BdAggregation;

public interface IPrireRaAggregation {
    BdAggregation getAggData();
    View getView();
    void handleImpression();
    void handleImpression(View v);
    void setListener(final Listener l);

    interface Listener {
        /**
         * 聚合块被关闭时回调
         */
        void onClose();

        /**
         * 当点击聚合块的时候回调
         */
        void onClick();
    }
}
