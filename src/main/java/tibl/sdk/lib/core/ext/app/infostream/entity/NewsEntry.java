/*
 * Feed entry carrying a content position id, a count of items behind it, a recycled time and a
 * refresh-view flag. It reports the fixed data type 13 and display code -22, and contentPosId is
 * serialized under its own name.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    private int numberBehind;
    @SerializedName("contentPosId")
    private long contentPosId;

    private long recycledTime;
    private boolean supportRefreshView;

    /**
     * contentPosId starts at 0 and the refresh view starts disabled. numberBehind and recycledTime
     * keep Java's default of 0.
     */
    public NewsEntry() {
        contentPosId = 0;
        supportRefreshView = false;
    }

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
        return 13;
    }

    /**
     * Fixed display code; no field affects it.
     */
    @Override
    public int getDisplay() {
        return -22;
    }
}
