/*
 * Wraps one Baidu SDK content aggregation item, passing its id, titles, images and view
 * registration straight through, and adds a used flag that only this wrapper keeps. The flag
 * starts false and changes only through setUsed; nothing here sets it on its own. The static
 * toString renders the wrapped item's id and three titles, and the instance toString reuses it for
 * its data part.
 */
package tibl.f.f.f.f.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

public class BdAggregation {
    private final IBasicCPUAggregation data;
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation data){
        this.data = data;
    }

    public String getContentId() {
        return data.getContentId();
    }

    public boolean isUsed() {
        return isUsed;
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

    /**
     * Hands the root view, the clickable views and the status callback to the wrapped item
     * unchanged.
     */
    public void registerViewForInteraction(View view, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus cb) {
        data.registerViewForInteraction(view, clickViews, cb);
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
     * Returns the literal text "null" for a null item, so the instance toString still prints even
     * if the wrapped data is null.
     */
    public static String toString(IBasicCPUAggregation data){
        if (data != null){
            StringBuilder builder = new StringBuilder();
            builder.append("IBasicCPUAggregation{");
            builder.append("contentId=").append(data.getContentId());
            builder.append(", title=").append(data.getTitle());
            builder.append(", longTitle=").append(data.getLongTitle());
            builder.append(", shortTitle=").append(data.getShortTitle());
            builder.append('}');
            return builder.toString();
        }
        return "null";
    }
}
