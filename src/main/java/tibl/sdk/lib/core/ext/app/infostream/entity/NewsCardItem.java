/*
 * Base item of the news feed, serialized both through Java Serializable and to JSON through the
 * shared PrireRaStream.GSON. Subclasses supply their own data type and display codes. The two
 * transient fields, the channel bean and the from-cache flag, stay out of both forms.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

/**
 * 新闻频道的item的封装
 */
public class NewsCardItem
        implements Serializable {
    public static final String SerializedName_className = "className";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";

    /**
     * ItemType定义
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    /**
     * Footer type 14 sits next to infostream type 13, which is also the value NewsCardItemAd and
     * NewsEntry return from getDataType.
     */
    public static final int ITEM_TYPE_FOOTER = 14;

    public static final String SerializedName_timeStamp = "timeStamp";

    /**
     * Transient, so it is skipped by Java serialization and, by default, by Gson. A restored item
     * has a null channelBean until setChannelBean is called again.
     */
    private transient ChannelBean channelBean;

    @SerializedName("dataType")
    protected int dataType;

    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;

    /**
     * 数据的最后更新时间戳
     */
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0L;

    /**
     * 数据是否来自缓存
     */
    protected transient boolean isFromCache = false;

    /**
     * The initializer calls getClass() on the runtime object, so a subclass instance records its
     * own simple name, such as "NewsEntry", in the JSON.
     */
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();

    public NewsCardItem() {
    }

    /**
     * Logs each element's toString under the given tag; does nothing when CommonUtils.isEmpty
     * reports the list empty.
     */
    public static void print(String tag, List<?> dataList) {
        if (!CommonUtils.isEmpty(dataList)) {
            for (int index = 0; index < dataList.size(); index++) {
                DebugLogUtil.d(tag, dataList.get(index).toString());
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
     * Returns null instead of throwing when Gson serialization fails.
     */
    public String toJson() {
        String json = null;
        try {
            json = PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
        }
        return json;
    }


    public static NewsCardItem fromJson(){
        return null;
    }
}
