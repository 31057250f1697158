/*
 * Wraps one SDK aggregation item and forwards its content, titles, images and view registration to
 * it. It adds a used flag, which the manager sets when the item is handed out so that two callers
 * don't receive it.
 */
package tibl.g.g.g.g.infostream.aggregation;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUAggregation;

import java.util.List;

/**
 * 百度专题热榜
 */
public class BdAggregation {
    private final IBasicCPUAggregation data;
    /**
     * Set to true when the item is handed out or shown; no shown code sets it back to false.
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

    public void registerViewForInteraction(View mainView, List<View> clickViews, IBasicCPUAggregation.ICpuHotNativeStatus statuslistener) {
        data.registerViewForInteraction(mainView, clickViews, statuslistener);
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
     * Null-tolerant description used for logging; it prints "null" instead of reading fields when
     * there is no data.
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
