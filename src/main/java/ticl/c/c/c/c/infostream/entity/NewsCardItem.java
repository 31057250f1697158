/*
 * Base class for feed card items, carrying the data and view types, the runtime class name and a
 * timestamp, which toJson writes through PrireRaStream.GSON. The source channel and the cache flag
 * are transient, so Gson output and Java serialization both leave them out.
 */
package ticl.c.c.c.c.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * 卡片数据要继承该类
 */
public class NewsCardItem implements Serializable
{
    public static final int ITEM_TYPE_INFOSTREAM = 13;// 信息流item,通用type
    public static final int ITEM_TYPE_FOOTER = 14;// 底部刷新,通用type
    public static final String SerializedName_timeStamp = "timeStamp";
    public static final String SerializedName_className = "className";
    public static final String SerializedName_display = "d";
    public static final String SerializedName_accessCp = "ac";
    @SerializedName("dataType")
    protected int dataType;

    @Expose
    @SerializedName("itemViewType")
    protected int itemViewType;

    /**
     * Filled from the runtime class, so a NewsCardItemAd records "NewsCardItemAd" and the JSON
     * shows which subclass produced it.
     */
    @SerializedName(SerializedName_className)
    protected String className = getClass().getSimpleName();

    @SerializedName(SerializedName_timeStamp)
    protected long timeStamp = 0;

    protected transient boolean isFromCache = false;

    private transient ChannelBean channelBean;

    /**
     * Logs each element's toString under the given tag; an empty list logs nothing.
     */
    public static void print(String tag, List cardList)
    {
        if (!CommonUtils.isEmpty(cardList))
        {
            for (int i = 0; i < cardList.size(); i++)
            {
                final Object newsCardItem = cardList.get(i);
                DebugLogUtil.d(tag, newsCardItem.toString());
            }
        }
    }

    public static NewsCardItem fromJson()
    {
        return null;
    }

    public final ChannelBean getChannelBean()
    {
        return channelBean;
    }

    public String getClassName()
    {
        return className;
    }


    public int getDataType()
    {
        return dataType;
    }

    public final int getItemViewType()
    {
        return itemViewType;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public boolean isFromCache()
    {
        return isFromCache;
    }

    public final void setChannelBean(ChannelBean channelBean)
    {
        this.channelBean = channelBean;
    }

    public void setDataType(int dataType)
    {
        this.dataType = dataType;
    }

    public void setFromCache(boolean fromCache)
    {
        isFromCache = fromCache;
    }

    public final void setItemViewType(int viewType)
    {
        itemViewType = viewType;
    }

    public void setTimeStamp(long ts)
    {
        timeStamp = ts;
    }

    /**
     * Gson exceptions are swallowed here, so callers get null instead of an exception and must
     * check for it.
     */
    public String toJson()
    {
        try
        {
            return PrireRaStream.GSON.toJson(this);
        }
        catch (Exception e)
        {
            // ignore this error
        }

        return null;
    }
}
