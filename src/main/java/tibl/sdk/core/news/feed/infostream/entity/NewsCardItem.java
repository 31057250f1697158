/*
 * Base type for cards in the news feed, saved as JSON through the shared PrireRaStream.GSON with
 * keys fixed by @SerializedName. className is taken from the runtime class, so each subclass
 * records its own simple name. isFromCache and channelBean are transient, so both Java
 * serialization and Gson leave them out, and they must be set again on a restored item. toJson
 * returns null if Gson throws, and fromJson always returns null.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

/**
 * 信息流卡片条目的基类
 */
public class NewsCardItem implements Serializable {
    public static final String SerializedName_className = "className";
    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    public static final int ITEM_TYPE_FOOTER = 14;
    @SerializedName("className")
    protected String className = getClass().getSimpleName();
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    @SerializedName("dataType")
    protected int dataType;
    @SerializedName("timeStamp")
    protected long timeStamp = 0;
    protected transient boolean isFromCache = false;// 是否是加载的缓存数据
    /**
     * Links the item to the child channel it came from. Being transient, it is null after
     * deserialization until setChannelBean is called.
     */
    private transient ChannelBean channelBean; // 数据是属于那个频道的实例

    public static NewsCardItem fromJson() {
        return null;
    }

    public static void print(String tag, List list) {
        // Logs nothing for an empty list; otherwise logs one toString line per element in list
        // order.
        if (CommonUtils.isEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Object info = list.get(i);
            DebugLogUtil.d(tag, info.toString());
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

    /**
     * 添加时间戳
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public final void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * 是否是缓存数据
     *
     * @param fromCache
     */
    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public final void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * @param timeStamp 时间戳
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String toJson() {
        try {
            // Any exception thrown during serialization is swallowed, and the method then returns
            // null.
            return PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
        }
        return null;
    }
}
