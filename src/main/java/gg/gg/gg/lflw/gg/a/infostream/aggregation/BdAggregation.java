/*
 * Wraps one Baidu IBasicCPUAggregation, forwarding content fields and view registration to it, and
 * adds an isUsed flag the manager sets once the card is handed out so no second caller gets it.
 * Equality is by identity, so removing it from the manager's cache matches the same instance.
 */
package gg.gg.gg.lflw.gg.a.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

/**
 * 百度聚合
 */
public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * Kept only in memory; exposure history across restarts is tracked by content id in the
     * manager.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation data) {
        this.data = data;
    }

    public boolean isUsed() {
        return isUsed;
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
     * Null-tolerant debug string used by toString; prints the id and titles only.
     */
    public static String toString(IBasicCPUAggregation aggregation) {
        if (aggregation != null) {
            return "IBasicCPUAggregation{" +
                    "contentId=" + aggregation.getContentId() +
                    ", title=" + aggregation.getTitle() +
                    ", longTitle=" + aggregation.getLongTitle() +
                    ", shortTitle=" + aggregation.getShortTitle() +
                    '}';
        } else {
            return "null";
        }
    }


    public String getContentId() {
        return data.getContentId();
    }

    public String getTitle() {
        return data.getTitle();
    }

    public String getLongTitle() {
        return data.getLongTitle();
    }

    public String getShortTitle() {
        return data.getShortTitle();
    }


    public List<String> getImagesList() {
        return data.getImagesList();
    }

    /**
     * Passes the root and clickable views to the SDK, which reports actions such as clicks through
     * performanceStatus.
     */
    public void registerViewForInteraction(View rootView, List<View> clickableViews, IBasicCPUAggregation.ICpuHotNativeStatus performanceStatus) {
        this.data.registerViewForInteraction(rootView, clickableViews, performanceStatus);
    }

}
