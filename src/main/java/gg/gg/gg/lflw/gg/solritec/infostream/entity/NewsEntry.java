/*
 * Feed item that marks an entry placed in the list. It reports the infostream data type and a
 * fixed display code of -22. It stores how many items lie behind the entry, a content position id
 * serialized as "contentPosId" (0 until set), a recycle time, and whether the view supports
 * refresh. Every member is a plain accessor with no logic.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The class and its members are kept from being stripped or renamed by code shrinking, so Gson
 * reflection can still find its fields.
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean {
    /**
     * <p>调试标签</p>
     */
    public final static String CLASS_NAME = NewsEntry.class.getSimpleName();

    @Override
    public int getDataType() {
        return ITEM_TYPE_INFOSTREAM;
    }

    @Override
    public int getDisplay() {
        return -22;
    }
    /**
     * <p>入口位于该新闻后面的数量</p>
     */
    private int numberBehind;

    /**
     * 内容位置id
     */
    @SerializedName("contentPosId")
    private long contentPosId = 0;

    /**
     * 回收时间
     */
    private long recycledTime;

    /**
     * 是否支持刷新视图
     */
    private boolean supportRefreshView=false;

    public int getNumberBehind() {
        return numberBehind;
    }

    public void setNumberBehind(int numberBehind) {
        this.numberBehind = numberBehind;
    }

    public long getContentPosId() {
        return contentPosId;
    }

    public void setContentPosId(long contentPosId) {
        this.contentPosId = contentPosId;
    }

    public void setRecycledTime(long recycledTime) {
        this.recycledTime = recycledTime;
    }

    public long getRecycledTime() {
        return recycledTime;
    }

    public boolean supportRefreshView() {
        return supportRefreshView;
    }

    public void setSupportRefreshView(boolean supportRefreshView) {
        this.supportRefreshView = supportRefreshView;
    }

    @Override
    public String toString() {
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }
}
