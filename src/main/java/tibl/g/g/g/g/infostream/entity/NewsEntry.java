/*
 * Feed item for an entry point in the list, with fixed data type 13 and display code -22. It
 * stores a count of items behind it, the time it was recycled for reuse, a content position id and
 * a refresh-view support flag that starts false. @Keep stops code shrinking from removing the
 * class.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    private int numberBehind;
    /**
     * 入口复用的时间点
     */
    private long recycledTime;

    /**
     * Stays 0 when the JSON has no contentPosId key, and can be changed later with
     * setContentPosId.
     */
    @SerializedName("contentPosId")
    private long contentPosId = 0;

    private boolean supportRefreshView = false;

    public long getContentPosId() {
        return contentPosId;
    }

    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public int getDisplay() {
        return -22;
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
        //@formatter:off
        final StringBuilder sb = new StringBuilder();
        sb.append("KsNewsEntry{");
        sb.append("numberBehind=").append(numberBehind);
        sb.append(", contentPosId=").append(contentPosId);
        sb.append('}');
        //@formatter:on
        return sb.toString();
    }
}
