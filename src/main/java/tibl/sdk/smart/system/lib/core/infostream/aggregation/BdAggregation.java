/*
 * Wraps one SDK aggregation item. It forwards content id, titles, images and view registration to
 * that item and adds an isUsed flag. AggregationManager sets the flag when it hands the item out,
 * so no second request receives it.
 */
package tibl.sdk.smart.system.lib.core.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

/**
 * 百度专题热榜的对象
 */
public class BdAggregation {
    private final IBasicCPUAggregation data;
    //是否使用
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

    public void setUsed(boolean used) {
        isUsed = used;
    }

    /**
     * Passes straight through to the SDK item. The SDK reports clicks and other performance
     * strings to adStatusListener.
     */
    public void registerViewForInteraction(View v, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus adStatusListener) {
        data.registerViewForInteraction(v, clickViews, adStatusListener);
    }

    @Override
    public String toString() {
        return "BdAggregation{" +
                "data=" + toString(data) +
                ", isUsed=" + isUsed +
                '}';
    }

    /**
     * Null-safe formatter for logs. It prints content id and the three titles, but not the image
     * list.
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
