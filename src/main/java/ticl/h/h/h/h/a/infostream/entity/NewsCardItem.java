/*
 * Base feed item that toJson turns into JSON, with the view type, timestamp, class name and data
 * type under fixed keys. The cache flag and the owning ChannelBean are transient, so Gson output
 * and Java serialization both leave them out and they are lost on a round trip. The constructor
 * stores the runtime class's simple name, so a subclass instance records its own name, such as
 * NewsCardItemAd.
 */
package ticl.h.h.h.h.a.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class NewsCardItem implements Serializable {
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    public static final int ITEM_TYPE_FOOTER = 14;

    public static final String SerializedName_className = "className";
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";

    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;
    @SerializedName(value = SerializedName_className)
    protected String className;

    @SerializedName(value = "dataType")
    protected int dataType;

    protected transient boolean isFromCache;

    private transient ChannelBean channelBean;

    public NewsCardItem() {
        isFromCache = false;
        className = getClass().getSimpleName();
    }

    /**
     * Logs each element's toString under the given tag; nothing is logged when CommonUtils.isEmpty
     * reports the list empty, and each element must be non-null.
     */
    public static void print(String tag, List itemList) {
        if (!CommonUtils.isEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                DebugLogUtil.d(tag, itemList.get(i).toString());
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
     * Serializes with the shared PrireRaStream.GSON instance and returns null instead of throwing
     * if serialization fails.
     */
    public String toJson() {
        try {
            return PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
            return null;
        }
    }

    public static NewsCardItem fromJson() {
        return null;
    }
}
