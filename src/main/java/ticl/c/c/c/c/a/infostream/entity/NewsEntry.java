/*
 * Feed item for an entry card, holding its content position id, a count, a recycle time and
 * whether a refresh entry is offered. @Keep keeps the class and its members from being removed or
 * renamed by code shrinking, so Gson can still match the field names. The data type is fixed to
 * the info stream value, whatever setDataType stored.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 入口
 *
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean {
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    private int numberBehind;
    @SerializedName("contentPosId")
    private long contentPosId = 0;//入口id
    /**
     * 回收时间
     */
    private long recycledTime;
    /**
     * 是否支持下拉刷新入口
     * true：支持
     * false：不支持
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
     * 新闻卡片是否支持刷新入口
     */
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
        return NewsCardItem.ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        // Fixed display code -22, distinct from the ad item's -21 and the topic item's -23.
        return -22;
    }
}
