/*
 * Wraps one SDK hot-list item, forwarding the content id, title and image getters and interaction
 * registration to it. It adds a local used flag, which AggregationManager sets when the item is
 * reserved for a caller so it is not handed out twice.
 */
package ticl.lib.sdk.smart.core.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {

    private final IBasicCPUAggregation data;
    /**
     * In-memory reservation only; it is not persisted, so after a restart exclusion relies on the
     * saved exposed-id list.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation response) {
        data = response;
    }

    public String getContentId() {
        return data.getContentId();
    }

    public List<String> getImagesList() {
        return data.getImagesList();
    }

    public String getLongTitle() {
        return data.getLongTitle();
    }

    public String getShortTitle() {
        return data.getShortTitle();
    }

    public String getTitle() {
        return data.getTitle();
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void registerViewForInteraction(View view, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus listener) {
        this.data.registerViewForInteraction(view, clickViews, listener);
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    /**
     * Static so that a null wrapped item prints as "null" instead of failing.
     */
    public static String toString(IBasicCPUAggregation data) {
        if (data != null) {
            return "IBasicCPUAggregation{" +
                    "contentId=" + data.getContentId() +
                    ", title=" + data.getTitle() +
                    ", longTitle=" + data.getLongTitle() +
                    ", shortTitle=" + data.getShortTitle() +
                    '}';
        } else {
            return "null";
        }
    }

    @Override
    public String toString() {
        return "BdAggregation{" +
                "data=" + toString(data) +
                ", isUsed=" + isUsed +
                '}';
    }
}
