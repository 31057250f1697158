/*
 * Base type for items shown in the info stream list, carrying the data and view types, a
 * timestamp, a cache flag and a class name used when items are written as JSON through Gson. The
 * constructor records the runtime subclass name, so the serialized form names the concrete type,
 * and toJson turns the whole object, subclass fields included, into a string. The transient
 * fields, the cache flag and the owning channel, stay out of Java serialization and, under Gson's
 * default settings, out of the JSON.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public class NewsCardItem implements Serializable{
    public static final String SerializedName_className="className";
    public static final String SerializedName_timeStamp="timeStamp";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";

    /**
     * ITEM_TYPE_INFOSTREAM is the value the ad and entry subclasses return from getDataType.
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13;
    public static final int ITEM_TYPE_FOOTER=14;

    @SerializedName("dataType")
    protected int dataType;
    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;
    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp=0;
    protected transient boolean isFromCache=false;
    @SerializedName(SerializedName_className)
    protected String className;

    //主要用来给新闻记录频道
    private transient ChannelBean channelBean;

    public NewsCardItem(){
        // Uses the runtime class, so a subclass instance stores its own simple name, not
        // NewsCardItem.
        className = getClass().getSimpleName();
    }

    public static void print(String title,List<?> items){
        // Logs each item's toString with the given title as tag; an empty list logs nothing.
        if(!CommonUtils.isEmpty(items)){
            for(int i=0;i<items.size();i++){
                DebugLogUtil.d(title,items.get(i).toString());
            }
        }
    }

    public static NewsCardItem fromJson(){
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

    public final int getItemViewType(){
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

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public final void setItemViewType(int itemViewType){
        this.itemViewType=itemViewType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String toJson(){
        // Any exception from Gson is swallowed and null is returned, so callers must handle a null
        // result.
        try {
            return PrireRaStream.GSON.toJson(this);
        }catch (Exception e){

        }
        return null;
    }

}
