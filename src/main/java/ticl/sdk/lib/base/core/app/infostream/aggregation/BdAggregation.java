/*
 * Wraps one SDK aggregation item and forwards the title, image and content-id getters and view
 * registration to it. It adds a local used flag that AggregationManager sets when the item is
 * handed out, so the item is not served twice.
 */
package ticl.sdk.lib.base.core.app.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;

    /**
     * Not part of the SDK data; defaults to false and changes only through setUsed.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation data) {
        this.data = data;
    }

    public String getContentId() {
        return this.data.getContentId();
    }

    public List<String> getImagesList() {
        return this.data.getImagesList();
    }

    public String getLongTitle() {
        return this.data.getLongTitle();
    }

    public String getShortTitle() {
        return this.data.getShortTitle();
    }

    public String getTitle() {
        return this.data.getTitle();

    }

    public boolean isUsed() {
        return isUsed;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus listener) {
        this.data.registerViewForInteraction(container, clickViews, listener);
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
     * Static and null-checked so a missing item prints as "null" instead of failing, which the
     * instance toString relies on.
     */
    public static String toString(IBasicCPUAggregation data) {
        if(data != null){
            return "IBasicCPUAggregation{" +
                    "contentId=" + data.getContentId() +
                    ", title=" + data.getTitle() +
                    ", longTitle=" + data.getLongTitle() +
                    ", shortTitle=" + data.getShortTitle() +
                    "}";
        }else {
            return "null";
        }
    }
}
