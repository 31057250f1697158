/*
 * Wraps a Baidu CPU aggregation item, passing content, title and image queries and view
 * registration through to it, and adds a used flag that only setUsed changes.
 */
package tibl.e.e.e.e.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;
    private boolean isUsed; //是否已经使用过

    /**
     * Only the static toString accepts a null item; every getter calls straight through to it.
     */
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
     * Hands the views and status callback to the SDK item unchanged.
     */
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
     * Static so it can describe a bare SDK item; it prints contentId and the three titles but not
     * the image list.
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
        // A null item shows as the text null.
        return "null";
    }
}
