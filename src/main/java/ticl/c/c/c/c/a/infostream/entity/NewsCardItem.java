/*
 * Base class for feed cards, serialized with the shared PrireRaStream Gson instance and with Java
 * serialization. className is filled from the runtime subclass when an object is built, so a
 * stored card records its concrete type. Transient fields such as the cache flag and the channel
 * bean are left out of both forms.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * 资讯内容item信息的抽象
 *
 */
public class NewsCardItem implements Serializable {
    public static final int ITEM_TYPE_INFOSTREAM = 13;//资讯信息流
    public static final int ITEM_TYPE_FOOTER = 14;//资讯底部栏
    public static final String SerializedName_className = "className";
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";
    /**
     * 类名
     */
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();
    /**
     * 数据类型，方便adapter去区分显示
     * 13：信息流
     * 14：头部及footer
     */
    @SerializedName("dataType")
    protected int dataType;
    /**
     * 阅读时间戳
     */
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;//recyclerVIew adapter中的viewType
    /**
     * 缓存数据标志
     */
    protected transient boolean isFromCache = false;
    private transient ChannelBean channelBean;

    /**
     * Logs each element's toString under the given tag. A list that CommonUtils.isEmpty reports as
     * empty logs nothing, and a null element would throw.
     */
    public static void print(String tag, List list) {
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DebugLogUtil.d(tag, list.get(i).toString());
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
     * Any exception from Gson is swallowed and null is returned, so callers must handle a null
     * result.
     */
    public String toJson() {
        String res = null;
        try {
            res = PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {

        }
        return res;
    }

    public static NewsCardItem fromJson() {
        return null;
    }
}
