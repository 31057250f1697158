/*
 * Base type for feed items, serialized to JSON with the shared Gson instance from PrireRaStream.
 * Each instance stores its runtime simple class name in className, so the JSON records which
 * subclass wrote it. isFromCache and channelBean are transient, so they are not written to JSON
 * and must be set again on items read back. toJson returns null instead of throwing when Gson
 * fails.
 */
package tibl.d.d.d.d.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * 信息流数据基类: 新闻数据(InfoStreamNewsBean)，InfoStream（信息流），其他
 */
public class NewsCardItem implements Serializable {
    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_className = "className";//子类类名，反序列化时候，用来区分类型
    public static final int ITEM_TYPE_INFOSTREAM = 13;//信息流内容，新闻，广告，磁贴，话题，角标
    public static final int ITEM_TYPE_FOOTER = 14;//分页页脚
    public static final String SerializedName_timeStamp = "timeStamp";
    /**
     * NewsCardItemAd and NewsEntry override getDataType to return ITEM_TYPE_INFOSTREAM, so for
     * them this field does not affect what getDataType reports.
     */
    @SerializedName("dataType")
    protected int dataType;//数据源
    @SerializedName("itemViewType")
    @Expose
    protected int itemViewType;//明确的新闻样式 InfoStreamItemViewType
    /**
     * Stays 0 until setTimeStamp is called.
     */
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;

    protected transient boolean isFromCache = false;//是否是缓存过来的数据
    @SerializedName(value = SerializedName_className)
    protected String className = getClass().getSimpleName();//子类类名，反序列化时候，用来区分类型
    private transient ChannelBean channelBean;

    public static NewsCardItem fromJson() {
        // Reads nothing and always returns null.
        return null;
    }

    /**
     * 调试打印
     */
    public static void print(String tag, List list) {
        // A null or empty list logs nothing; otherwise each element is logged through its own
        // toString.
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                DebugLogUtil.d(tag, o.toString());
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

    public final void setItemViewType(int viewType) {
        this.itemViewType = viewType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String toJson() {
        String json;
        try {
            // Any exception from Gson is caught, so callers must handle a null result.
            json = PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }

}
