/*
 * Content entry in the feed, kept by @Keep, storing a content pool position, a count of items
 * behind it, a recycled time and whether it may build a pull-to-refresh view. Like the ad
 * placeholder, it reports the generic feed data type, with the display code -22.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 内容入口
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean
{
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();
    @SerializedName("contentPosId")
    private long contentPosId = 0;// 快手内容池位置
    /**
     * Stays false unless setSupportRefreshView(true) is called; supportRefreshView() reads it
     * back.
     */
    private boolean supportRefreshView = false;// 支持创建下拉刷新view
    private int numberBehind;
    private long recycledTime;// 回收时间

    public long getContentPosId()
    {
        return contentPosId;
    }

    public int getNumberBehind()
    {
        return numberBehind;
    }

    public long getRecycledTime()
    {
        return recycledTime;
    }

    @Override
    public int getDataType()
    {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay()
    {
        return -22;
    }

    public void setContentPosId(long contentPosId)
    {
        this.contentPosId = contentPosId;
    }

    public void setNumberBehind(int numberBehind)
    {
        this.numberBehind = numberBehind;
    }

    public void setRecycledTime(long recycledTime)
    {
        this.recycledTime = recycledTime;
    }

    public void setSupportRefreshView(boolean supportRefreshView)
    {
        this.supportRefreshView = supportRefreshView;
    }

    public boolean supportRefreshView()
    {
        return supportRefreshView;
    }

    /**
     * Prints only numberBehind and contentPosId.
     */
    @Override
    public String toString()
    {
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }
}
