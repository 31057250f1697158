/*
 * Base model for every item in the information-stream list. It holds click, exposure and
 * strict-exposure counters, list and part positions, the owning channel and a cache timestamp. The
 * counters carry Gson @SerializedName/@Expose marks. Subclasses override getItemViewType, getId
 * and getCpSrc, whose base versions return -1 or null. getRealItemViewType lets a view type stored
 * with setReadRenderItemViewType take precedence over the subclass's own. The shown subclasses
 * each store a type name under the JSON_CLASS_NAME key, and that name matches a ClassName
 * constant.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 信息流列表项
 */

public abstract class NewsCardItem {
    public static final String JSON_CLASS_NAME = "jsonClassName"; // 改变字段名时，需要同步更新JSON_CLASS_NAME
    @SerializedName("clickCount")
    @Expose
    protected int clickCount;
    @SerializedName("expCount")
    @Expose
    protected int expCount;

    /**
     * Logs each element's toString under tag str, one debug line per element; a list that
     * CommonUtils.isEmpty reports as empty logs nothing.
     */
    public static void print(String str, List list) {
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DebugLogUtil.d(str, list.get(i).toString());
            }
        }
    }

    /**
     * Stays -1 until setListIndex assigns a position.
     */
    protected int listIndex = -1;

    @Nullable
    protected ChannelBean channelBean;
    protected int partIndex;

    @SerializedName("strictExpCount")
    @Expose
    protected int strictExpCount = 0;

    /**
     * Null means no override; getRealItemViewType then falls back to the subclass's
     * getItemViewType.
     */
    @Nullable
    private Integer readRenderItemViewType;

    /**
     * Marked transient, so Gson's default field handling leaves it out of serialized JSON.
     */
    private transient String clickJumpPage;

    public void addClickCount() {
        this.clickCount += 1;
    }

    public void addExpCount() {
        this.expCount += 1;
    }

    /**
     * Kept separate from expCount; nothing in this class increments one when the other changes.
     */
    public void addStrictExpCount() {
        strictExpCount += 1;
    }

    @Nullable
    public final ChannelBean getChannelBean() {
        return channelBean;
    }

    /**
     * Base default; NewsEntryBean overrides it to map its entryCp to a source tag.
     */
    public String getCpSrc() {
        return null;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getClickJumpPage() {
        return clickJumpPage;
    }

    public int getExpCount() {
        return expCount;
    }

    public String getId() {
        return null;
    }

    /**
     * Base default; for example NewsCardItemAd returns -21 by default and NewsEntryBean always
     * -22.
     */
    public int getItemViewType() {
        return -1;
    }

    public int getListIndex() {
        return listIndex;
    }

    public final int getPartIndex() {
        return partIndex;
    }

    /**
     * For example, on a NewsEntryBean with no override this returns -22; after
     * setReadRenderItemViewType(5) it returns 5; after setting null again it is back to -22.
     */
    public int getRealItemViewType() {
        if (readRenderItemViewType != null) {
            return readRenderItemViewType;
        }
        return getItemViewType();
    }

    /**
     * Returns only the raw override, null when unset, unlike getRealItemViewType, which
     * substitutes the subclass value.
     */
    @Nullable
    public Integer getRealRenderItemViewType() {
        return readRenderItemViewType;
    }

    public int getStrictExpCount() {
        return strictExpCount;
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setClickJumpPage(String clickJumpPage) {
        this.clickJumpPage = clickJumpPage;
    }

    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public final void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    /**
     * 设置一个真实的ViewType
     */
    public void setReadRenderItemViewType(Integer readRenderItemViewType) {
        this.readRenderItemViewType = readRenderItemViewType;
    }

    public void setStrictExpCount(int strictExpCount) {
        this.strictExpCount = strictExpCount;
    }

    @Override
    public String toString() {
        return "NewsCardItem{" +
                "expCount=" + expCount +
                ", strictExpCount=" + strictExpCount +
                ", clickCount=" + clickCount +
                ", readRenderItemViewType=" + readRenderItemViewType +
                '}';
    }

    /**
     * SOURCE retention means these strings exist only at compile time as named constants; their
     * values match the jsonClassName defaults of the subclasses.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClassName {
        String InfoNewsAdPlace = "InfoNewsAdPlace";
        String InfoNewsBean = "InfoNewsBean";
        String InfoNewsEntry = "InfoNewsEntry";
    }

    // ---- Used by the older feed code ----

    /** Kind of item for the older list adapter (e.g. 13 content entry, 14 bottom bar); 0 for news. */
    protected int dataType;

    /** Whether the title has been read aloud. */
    private transient boolean hasReadText;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isHasReadText() {
        return hasReadText;
    }

    public void setHasReadText(boolean hasReadText) {
        this.hasReadText = hasReadText;
    }

    /** When the item was cached (ms). */
    protected long timeStamp = 0;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** Simple name of the item's class, recorded with cached JSON. */
    public String getClassName() {
        // Uses the runtime class, so a NewsCardItemAd instance yields "NewsCardItemAd", not
        // "NewsCardItem".
        return getClass().getSimpleName();
    }
}
