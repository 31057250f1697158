/*
 * Base card for feed items, written to JSON with the shared PrireRa Gson instance. className is
 * filled from the runtime class at construction, so JSON from a subclass records that subclass's
 * simple name; getClassName exposes it for reading stored data back. The transient fields, the
 * cache flag and the owning ChannelBean, are left out of both JSON and Java serialization, and
 * they come back as false and null.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.lib.core.impl.base.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.common.util.CommonUtils;

public class NewsCardItem implements Serializable {
    /**
     * The shown subclasses report this data type from getDataType.
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13;//infostream new
    public static final int ITEM_TYPE_FOOTER = 14;// list footer

    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_className = "className";

    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;
    //缓存
    protected transient boolean isFromCache = false;
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;

    @SerializedName("dataType")
    protected int dataType;
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();

    public static NewsCardItem fromJson() {
        return null;
    }

    /**
     * Logs each element's toString under the given tag, one line per item; an empty list logs
     * nothing.
     */
    public static void print(String tag, List cardItems){
        if (!CommonUtils.isEmpty(cardItems)){
            for (int i=0; i<cardItems.size();i++){
                DebugLogUtil.d(tag, cardItems.get(i).toString());
            }
        }
    }

    private transient ChannelBean channelBean;

    public final ChannelBean getChannelBean() {
        return channelBean;
    }

    public final void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * 获取ClassName，方便序列化数据的时候，使用它来获取实际的Class
     */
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


    public String toJson() {
        String result = null;
        try {
            // Gson serializes by runtime class, so a subclass's fields are written too.
            result = PrireRaStream.GSON.toJson(this);
        } catch (Exception e) {
            //序列化失败时返回null
        }
        // Any exception leaves the result null, so callers must handle a null return.
        return result;
    }
}
