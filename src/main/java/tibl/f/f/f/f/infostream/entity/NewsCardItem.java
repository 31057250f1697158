/*
 * Base type of feed list items, carrying a data type, a view type, a cache timestamp and the
 * simple class name of the runtime subclass. The className field is written into the JSON so a
 * reader can tell which subclass was serialized. toJson uses the shared PrireRaStream.GSON
 * instance and returns null if serialization throws. The transient cache flag and channel bean are
 * left out of both Java and Gson serialization.
 */
package tibl.f.f.f.f.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

public class NewsCardItem implements Serializable {

    /**
     * Transient, so it is never written out and is false again after deserialization.
     */
    protected transient boolean isFromCache = false; //是否来自缓存
    private transient ChannelBean channelBean; //所属渠道

    @SerializedName("dataType")
    protected int dataType;//数据类型
    @SerializedName("timeStamp")
    protected long timeStamp = 0;//缓存时间
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    @SerializedName("className")
    protected String className;


    public static final String SerializedName_className = "className";//反序列化Class用.
    public static final String SerializedName_accessCp = "ac";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_timeStamp = "timeStamp";


    public static final int ITEM_TYPE_INFOSTREAM = 13;//资讯类型.
    public static final int ITEM_TYPE_FOOTER = 14; //正在玩命加载..


    public NewsCardItem() {
        // getClass() gives the runtime subclass, so a NewsEntry stores "NewsEntry" here.
        className = getClass().getSimpleName();
    }

    public static void print(String TAG, List list) {
        // Logs each element's toString on its own line; an empty list logs nothing.
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DebugLogUtil.d(TAG, list.get(i).toString());
            }
        }
    }

    public int getDataType() {
        return dataType;
    }

    public String getClassName() {
        return className;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final ChannelBean getChannelBean() {
        return channelBean;
    }

    public final void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public final void setItemViewType(int viewType) {
        itemViewType = viewType;
    }

    public final int getItemViewType() {
        return itemViewType;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String toJson(){
        try{
            // Any exception is swallowed, and the caller gets null.
            return PrireRaStream.GSON.toJson(this);
        } catch(Exception e) {
        }
        return null;
    }
    public static NewsCardItem fromJson(){
        // Always returns null.
        return null;
    }
}
