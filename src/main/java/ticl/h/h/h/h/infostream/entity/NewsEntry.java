/*
 * Feed entry tied to a content position id, with a count of items behind it, a recycled time and a
 * flag for showing a refresh button; it reports the info stream data type and its own display
 * code. @Keep stops code shrinking from removing or renaming the class.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    @SerializedName("contentPosId")
    private long contentPosId = 0;
    /**
     * Off unless setSupportRefreshView(true) is called, and read back through
     * supportRefreshView().
     */
    private boolean supportRefreshView = false;//是否支持刷新按钮

    private int numberBehind;
    private long recycledTime;

    public long getContentPosId() {
        return contentPosId;
    }

    public int getNumberBehind() {
        return numberBehind;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        return -22;
    }

    public void setContentPosId(long contentPosId) {
        this.contentPosId = contentPosId;
    }

    public void setNumberBehind(int numberBehind) {
        this.numberBehind = numberBehind;
    }

    public void setRecycledTime(long time) {
        this.recycledTime = time;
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
}
