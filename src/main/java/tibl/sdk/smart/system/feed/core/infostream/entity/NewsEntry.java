/*
 * Represents one list entry carrying a content position id, a count of items behind it, a recycle
 * time and whether it supports a refresh view; all are stored values with no logic linking them.
 * @Keep stops code shrinking from removing or renaming the class, which matters because Gson reads
 * fields by name through reflection.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();
    private int numberBehind;
    private long recycledTime;
    @SerializedName("contentPosId")
    private long contentPosId = 0;

    /**
     * Off unless setSupportRefreshView(true) is called; the getter is named supportRefreshView().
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

    public boolean supportRefreshView() {
        return supportRefreshView;
    }

    @Override
    public String toString() {
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        // Fixed display code for this type; getDataType above always reports the info stream item
        // type.
        return -22;
    }
}
