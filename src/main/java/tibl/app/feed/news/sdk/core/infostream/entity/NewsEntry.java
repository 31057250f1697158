/*
 * Feed entry that extends InfoStreamNewsBean. It adds a behind-count, the time it was recycled, a
 * serialized contentPosId and a flag for showing a refresh view. It reports the info-stream data
 * type and its own display code, and @Keep keeps it from being stripped.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    /**
     * Kept and read back through its getter and setter only.
     */
    private int numberBehind;

    /**
     * 记录回收时的时间
     */
    private long recycledTime;

    /**
     * 快手contentPosId
     */
    @SerializedName("contentPosId")
    private long contentPosId = 0;

    /**
     * 是否需要显示刷新view
     */
    private boolean supportRefreshView = false;

    public long getContentPosId() {
        return contentPosId;
    }

    public int getNumberBehind() {
        return numberBehind;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    public void setContentPosId(long contentPosId) {
        this.contentPosId = contentPosId;
    }

    public void setNumberBehind(int numberBehind) {
        this.numberBehind = numberBehind;
    }

    public void setRecycledTime(long recycledTime) {
        this.recycledTime = recycledTime;
    }

    public void setSupportRefreshView(boolean supportRefreshView) {
        this.supportRefreshView = supportRefreshView;
    }

    /**
     * Read this to decide whether to show the refresh view; it is false unless
     * setSupportRefreshView(true) was called.
     */
    public boolean supportRefreshView() {
        return supportRefreshView;
    }

    @Override
    public String toString() {
        // Reports only numberBehind and contentPosId, not the inherited fields.
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }

    @Override
    public int getDataType() {
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        return -22;
    }
}
