/*
 * Wraps one SDK aggregation item, passing its getters and interaction registration straight
 * through. It adds a used flag, which AggregationManager sets when it hands the item to a caller
 * so that the same item is not served twice.
 */
package ticl.c.c.c.c.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * False from creation. Only the setter changes it, and the manager's cache lookups skip items
     * where it is true.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation data) {
        this.data = data;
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

    /**
     * The SDK tracks the container and reports events such as clicks on the given views through
     * the status callback.
     */
    public void registerViewForInteraction(View adsContainer, List<View> clickableViews, IBasicCPUAggregation.ICpuHotNativeStatus status) {
        data.registerViewForInteraction(adsContainer, clickableViews, status);
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    @Override
    public String toString() {
        return "BdAggregation{" +
                "data=" + toString(data) +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Null-safe text form for logging, which lists the id and the three titles instead of the SDK
     * object's own string.
     */
    public static String toString(IBasicCPUAggregation value) {
        if (value != null) {
            return "IBasicCPUAggregation{" +
                    "contentId=" + value.getContentId() +
                    ", title=" + value.getTitle() +
                    ", longTitle=" + value.getLongTitle() +
                    ", shortTitle=" + value.getShortTitle() +
                    '}';
        } else {
            return "null";
        }
    }
}
