/*
 * Feed entry-point item. It holds the content position given by the server, the position it sits
 * at behind the last entry update, the time it was last recycled, and whether a refresh animation
 * is allowed. Its data type is fixed to ITEM_TYPE_INFOSTREAM and its display code to -22. Only
 * contentPosId has an explicit serialized name.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 信息流入口
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean {
    /**
     * Matches the className that an instance of exactly this class writes into its JSON.
     */
    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();
    @SerializedName("contentPosId")
    private long contentPosId = 0;//信息流中服务器给的pos
    private int numberBehind;//上一次入口更新数之后的位置
    private long recycledTime;//最后回收时间
    /**
     * Off unless setSupportRefreshView(true) is called; read through supportRefreshView().
     */
    private boolean supportRefreshView = false;//支持刷新动画？

    public long getContentPosId() {
        return contentPosId;
    }

    @Override
    public int getDataType() {
        // Fixed value, regardless of the inherited dataType field.
        return ITEM_TYPE_INFOSTREAM;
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

    /**
     * 第几个加入到缓存中
     */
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
}
