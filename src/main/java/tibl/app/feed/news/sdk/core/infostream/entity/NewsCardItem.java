/*
 * Base class for feed list items. It carries the class name, data type, view type and timestamp,
 * which Gson serializes through the shared PrireRaStream.GSON in toJson. The channel and the cache
 * flag are transient, so Gson and Java serialization leave them out. Subclasses override
 * getDataType and the display code.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.core.base.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.app.infostream.common.util.CommonUtils;

public class NewsCardItem implements Serializable {

    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_className = "className";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_timeStamp = "timeStamp";

    /**
     * Data type code that the info-stream item subclasses return from getDataType.
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    public static final int ITEM_TYPE_FOOTER = 14;
    /**
     * Set from the runtime class, so the JSON records the concrete subclass name, for example
     * NewsCardItemAd, rather than NewsCardItem.
     */
    @SerializedName("className")
    protected String className = getClass().getSimpleName();

    /**
     * 数据类型
     */
    @SerializedName("dataType")
    protected int dataType;

    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;

    /**
     * Transient, so it is null after any deserialization until setChannelBean is called again.
     */
    private transient ChannelBean channelBean;

    @SerializedName("timeStamp")
    protected long timeStamp = 0;

    /**
     * Transient and false by default; it must be set again on deserialized items.
     */
    protected transient boolean isFromCache = false;

    /**
     * A null or empty list logs nothing. Each element is logged through its own toString, so a
     * null element throws a NullPointerException.
     */
    public static void print(String debugTag, List itemList) {
        if (!CommonUtils.isEmpty(itemList)) {
            int count = itemList.size();
            for (int i = 0; i < count; i++) {
                Object item = itemList.get(i);
                DebugLogUtil.d(debugTag, item.toString());
            }
        }
    }

    public final ChannelBean getChannelBean() {
        return channelBean;
    }

    public String getClassName() {
        return className;
    }

    public int getDataType() {
        return dataType;
    }

    public final int getItemViewType() {
        return itemViewType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public final void setChannelBean(ChannelBean channel) {
        channelBean = channel;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public final void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Any serialization exception is swallowed and null is returned, so callers must handle a null
     * result.
     */
    public String toJson() {
        try {
            return PrireRaStream.GSON.toJson(this);
        } catch (Exception ignore) {
        }
        return null;
    }

    public static NewsCardItem fromJson() {
        return null;
    }
}
