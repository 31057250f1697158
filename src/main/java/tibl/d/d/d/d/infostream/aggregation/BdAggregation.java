/*
 * Wraps one SDK hot-content item, passing its titles, image list, content id and interaction
 * registration straight through, and adds a local used flag. The manager sets this flag when it
 * hands the item out, so the same item is not given to two callers.
 */
package tibl.d.d.d.d.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * False on creation; it is kept only in memory and is not part of the saved record.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation data) {
        this.data = data;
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

    public String getContentId() {
        return data.getContentId();
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews, IBasicCPUAggregation.ICpuHotNativeStatus listener) {
        data.registerViewForInteraction(view, clickableViews, listener);
    }

    @Override
    public String toString() {
        return "BdAggregation{" +
                "data=" + toString(data) +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Null-safe summary of the SDK item, used in log output; it prints the text null when there is
     * no item.
     */
    public static String toString(IBasicCPUAggregation iBasicCPUAggregation) {
        if (iBasicCPUAggregation != null) {
            return "IBasicCPUAggregation{" +
                    "contentId=" + iBasicCPUAggregation.getContentId() +
                    ", title=" + iBasicCPUAggregation.getTitle() +
                    ", longTitle=" + iBasicCPUAggregation.getLongTitle() +
                    ", shortTitle=" + iBasicCPUAggregation.getShortTitle() +
                    '}';
        }
        return "null";
    }
}
