/*
 * Feed entry bean carrying a content position id (JSON key contentPosId, default 0), a count of
 * entries behind it, a recycled time and a refresh-view flag that starts false. Data type is fixed
 * at 13 and display code at -22. @Keep stops code shrinking from stripping or renaming the class,
 * which Gson's reflection depends on.
 */
package ticl.h.h.h.h.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();
    @SerializedName("contentPosId")
    private long contentPosId = 0;
    private int numberBehind;
    private long recycledTime;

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
        // Log output for this class is labelled KsNewsEntry and shows only the count and position
        // id.
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }

    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public int getDisplay() {
        return -22;
    }
}
