/*
 * Holds a feed entry on top of InfoStreamNewsBean: a content position id that Gson reads and
 * writes under the key contentPosId, plus plain fields (a count, a recycled time, a cp string and
 * a refresh-view flag) that callers set and read back. The data type and display code are fixed
 * constants, so every instance reports the same values whatever its fields hold.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    @Expose
    @SerializedName("contentPosId")
    private long contentPosId = 0L;
    private int numberBehind;
    private long recycledTime;
    private String entryCp;
    private boolean supportRefreshView = false;

    public void setContentPosId(long id) {
        contentPosId = id;
    }

    public long getContentPosId() {
        return contentPosId;
    }

    public void setNumberBehind(int number) {
        numberBehind = number;
    }

    public int getNumberBehind() {
        return numberBehind;
    }

    public void setRecycledTime(long time) {
        recycledTime = time;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    public void setEntryCp(String cp) {
        entryCp = cp;
    }

    public String getEntryCp() {
        return entryCp;
    }

    @Override
    public int getDataType() {
        return 13;
    }

    @Override
    public int getDisplay() {
        return -22;
    }

    @Override
    public String toString() {
        return "KsNewsEntry"
                +"{"
                + "numberBehind=" + numberBehind
                + ", contentPosId=" + contentPosId
                + '}';
    }

    public void setSupportRefreshView(boolean supportRefreshView) {
        this.supportRefreshView = supportRefreshView;
    }

    public boolean supportRefreshView() {
        return this.supportRefreshView;
    }
}
