/*
 * Describes one news entry in the feed, identified by contentPosId, which is saved under the key
 * "contentPosId". getDisplay and getDataType return fixed values. numberBehind, recycledTime and
 * the refresh-view flag are only stored here for callers to set and read. @Keep stops the class
 * from being removed or renamed by code shrinking.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * KS信息流新闻类
 */
@Keep
public class NewsEntry extends InfoStreamNewsBean {

    public static final String CLASS_NAME = NewsEntry.class.getSimpleName();

    @SerializedName("contentPosId")
    private long contentPosId = 0;// Ks 新闻对象id
    private int numberBehind;
    private long recycledTime;
    /**
     * Off by default; setSupportRefreshView changes it, and supportRefreshView reads it back.
     */
    private boolean supportRefreshView = false;

    public long getContentPosId() {
        return contentPosId;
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

    @Override
    public int getDataType() {
        return 13;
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
        // Only numberBehind and contentPosId appear in the text; recycledTime and the refresh flag
        // are left out.
        return "KsNewsEntry{" +
                "numberBehind=" + numberBehind +
                ", contentPosId=" + contentPosId +
                '}';
    }
}
