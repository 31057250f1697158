/*
 * Base entity for feed list items, turned into JSON with the shared Gson instance from
 * PrireRaStream. The constructor records the runtime subclass name in className, and dataType,
 * timeStamp and itemViewType are written under fixed JSON names. The channel bean and the
 * from-cache flag are transient, so Java and Gson serialization both drop them and they must be
 * set again after an item is restored. print is a debug helper that logs each element of a list.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>新闻项数据</p>
 */
public class NewsCardItem implements Serializable {
    /**
     * <p>信息流</p>
     */
    public static final int ITEM_TYPE_INFOSTREAM = 13; // SDK定义的信息流类型
    public static final int ITEM_TYPE_FOOTER   = 14;

    /**
     * These constants keep the JSON keys in the annotations in step with any code that refers to
     * the same keys by name.
     */
    public static final String SerializedName_className = "className";
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_accessCp  = "ac"; //  是否包含打开详情的权限
    public static final String SerializedName_display   = "d";

    @SerializedName("dataType")
    protected int dataType;

    @SerializedName(SerializedName_className)
    protected String className;

    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;
    private transient ChannelBean channelBean;
    protected transient boolean isFromCache = false;

    @Expose
    @SerializedName(value = "itemViewType")
    protected int itemViewType; //扩展类型：新闻列表信息流的显示类型

    public NewsCardItem(){
        // getClass() returns the concrete subclass, so a NewsEntry stores "NewsEntry"; the stored
        // name identifies the actual item type in the JSON.
        this.className = this.getClass().getSimpleName();
    }

    /**
     * <p>设置频道</p>
     */
    public final void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * <p>获取频道</p>
     */
    public final ChannelBean getChannelBean() {
        return channelBean;
    }

    /**
     * <p>获取数据类型</p>
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * <p>设置数据类型</p>
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getClassName() {
        return className;
    }

    public static NewsCardItem fromJson(){
        return null;
    }

    public String toJson(){
        try{
            // Any Gson failure is swallowed and null is returned, so callers must handle a null
            // result.
            return PrireRaStream.GSON.toJson(this);
        }catch (Exception e){

        }
        return null;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public static void print(String tag, List ls){
        // Null or empty lists log nothing. Each element's toString is called, so the elements must
        // be non-null.
        if(!CommonUtils.isEmpty(ls)){
            for (int i = 0; i < ls.size(); i++) {
                DebugLogUtil.d(tag,ls.get(i).toString());
            }
        }
    }
    /**
     * 是否是来自缓存
     */
    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    /**
     * <p>扩展类型：新闻列表信息流的显示类型</p>
     *
     * @param itemViewType 显示类型
     */
    public final void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * <p>扩展类型：新闻列表信息流的显示类型</p>
     *
     * @return 显示类型
     */
    public final int getItemViewType() {
        return itemViewType;
    }
}
