/*
 * Wraps one SDK hot-list item and passes calls for its content id, titles, images and interaction
 * registration straight to it. It adds a used flag that AggregationManager sets when the item is
 * handed out, so findUnExpAggregation will not pick it again. Equality is by object identity,
 * which is what the cache removal relies on.
 */
package gg.gg.gg.lflw.gg.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

/**
 * 适配百度热榜数据
 */
public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * Set to true when the entry is handed to a caller; nothing shown here resets it to false.
     */
    private boolean isUsed;

    public BdAggregation(IBasicCPUAggregation mCPUAggregation) {
        this.data = mCPUAggregation;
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
     * Null-safe log text listing the content id and the three titles; a null item prints as null.
     */
    public static String toString(IBasicCPUAggregation aggregation) {
        if (aggregation != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("IBasicCPUAggregation{");
            sb.append("contentId=").append(aggregation.getContentId());
            sb.append(", title=").append(aggregation.getTitle());
            sb.append(", longTitle=").append(aggregation.getLongTitle());
            sb.append(", shortTitle=").append(aggregation.getShortTitle());
            sb.append('}');
            return sb.toString();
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
     * Passes the arguments to the SDK item, which tracks the given view and the click views. The
     * SDK reports actions such as CLICK through the status callback.
     */
    public void registerViewForInteraction(View view, List<View> list, IBasicCPUAggregation.ICpuHotNativeStatus iCpuHotNativeStatus) {
        data.registerViewForInteraction(view, list, iCpuHotNativeStatus);
    }
}
