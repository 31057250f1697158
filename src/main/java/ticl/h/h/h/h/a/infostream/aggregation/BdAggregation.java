/*
 * Wraps one SDK hot-list item, passing its content id, titles, images and interaction registration
 * through to the wrapped object, and adds an isUsed flag. AggregationManager sets the flag when it
 * hands an item out, so the same cached item is not returned to two callers.
 */
package ticl.h.h.h.h.a.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * False until AggregationManager hands the item out or records its exposure.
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

    public void registerViewForInteraction(View view, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus status) {
        data.registerViewForInteraction(view, clickViews, status);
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
     * Null-safe description used by toString and by logs; prints "null" for a missing object.
     */
    public static String toString(IBasicCPUAggregation data) {
        if (data != null) {
            return "IBasicCPUAggregation{" +
                    "contentId=" + data.getContentId() +
                    ", title=" + data.getTitle() +
                    ", longTitle=" + data.getLongTitle() +
                    ", shortTitle=" + data.getShortTitle() +
                    '}';
        }
        return "null";
    }
}
