/*
 * Base record for a feed list item: the view type, data type, timestamp and class name are written
 * to JSON by toJson through Gson. Runtime-only state, whether the item came from cache and which
 * ChannelBean it belongs to, is transient and so left out of serialization. The static print
 * helper logs each entry of a list through DebugLogUtil.
 */
package tibl.g.g.g.g.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

/**
 * NewsCard数据实体
 */
public class NewsCardItem implements Serializable {

    /**
     * View type values; the footer type is defined as one more than the info-stream type, so 14.
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    public static final int ITEM_TYPE_FOOTER = ITEM_TYPE_INFOSTREAM + 1;

    public static final String SerializedName_className = "className";
    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_timeStamp = "timeStamp";

    /**
     * {@link #ITEM_TYPE_INFOSTREAM}
     * {@link #ITEM_TYPE_FOOTER}
     */
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    //数据类型, 代表是广告数据还是新闻数据
    @SerializedName("dataType")
    protected int dataType;

    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;

    /**
     * 是否来自于缓存
     */
    protected transient boolean isFromCache = false;
    //当前数据所属的渠道
    private transient ChannelBean channelBean;

    /**
     * Set to the runtime subclass's simple name, so each subclass writes its own name into the
     * JSON, e.g. NewsCardItemAd for an ad item.
     */
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();

    /**
     * Does nothing for an empty list; every element must be non-null, since toString is called on
     * each.
     */
    public static void print(String tag, List list) {
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i ++) {
            Object obj = list.get(i);
            DebugLogUtil.d(tag, obj.toString());
        }
    }

    public static NewsCardItem fromJson() {
        return null;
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

    public final void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public final void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Any exception thrown during serialization is caught and null is returned, so callers must
     * handle a null result.
     */
    public String toJson() {
        try {
            return PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
            // 序列化失败时返回null
        }
        return null;
    }

}
