/*
 * Base type for items in the news feed list; it carries view type, data type, timestamp and the
 * name of its concrete class, and turns itself into JSON through the shared Gson instance in
 * PrireRaStream. The cache flag and the owning ChannelBean are transient, so they stay out of both
 * JSON and Java serialization and must be set again on any copy rebuilt from either form.
 */
package ticl.h.h.h.h.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

/**
 * 内部接口数据
 */
public class NewsCardItem implements Serializable{
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_className = "className";
    /**
     * JSON key names kept as constants so other code can refer to the same keys.
     */
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";

    public static final int ITEM_TYPE_INFOSTREAM = 13; //信息流类型资讯 图集 视频
    public static final int ITEM_TYPE_FOOTER = 14; //尾部类型

    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    @SerializedName("dataType")
    protected int dataType;
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;
    protected transient boolean isFromCache = false;
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();

    private transient ChannelBean channelBean;


    public static NewsCardItem fromJson() {
        return null;
    }

    /**
     * Logs each element's toString under the given tag; a null or empty list logs nothing.
     */
    public static void print(String tag, List<?> list) {
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                DebugLogUtil.d(tag, item.toString());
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
     * Any exception during serialization is swallowed and null is returned, so callers must handle
     * a null string.
     */
    public String toJson() {
        try {
            return PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
            return null;
        }
    }
}
