/*
 * Holds the state of one placed news widget: its id, its provider name, the time of its last
 * refresh and its news items, all annotated for JSON, plus in-memory slots for its RemoteViews and
 * a hot-word refresh task. The widget manager reads and writes these records as a list. It looks
 * them up by app widget id and drops those whose lastUpdateTime is too old.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;

import java.util.List;

public class NewsWidgetInfo {

    @SerializedName("appWidgetId")
    @Expose
    private int appWidgetId;
    @SerializedName("appWidgetProvider")
    @Expose
    private String appWidgetProvider;

    /**
     * Epoch milliseconds of the last refresh; the manager drops a record on load when this is more
     * than 30 days before the current time.
     */
    @SerializedName("lastUpdateTime")
    @Expose
    private long lastUpdateTime;

    @SerializedName("data")
    @Expose
    private List<WidgetNewsBean> data;

    private RemoteViews remoteViews;

    private IHotWordRefreshRunnable changeHotWordRunnable;

    public NewsWidgetInfo() {
    }

    /**
     * The list goes through setData, which stores the caller's list by reference, so later changes
     * to that list show up here.
     */
    public NewsWidgetInfo(int appWidgetId, long lastUpdateTime, List<WidgetNewsBean> data) {
        this.appWidgetId = appWidgetId;
        this.lastUpdateTime = lastUpdateTime;
        setData(data);
    }

    public NewsWidgetInfo(int appWidgetId, String appWidgetProvider) {
        this.appWidgetId = appWidgetId;
        this.appWidgetProvider = appWidgetProvider;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public String getAppWidgetProvider() {
        return appWidgetProvider;
    }

    public IHotWordRefreshRunnable getChangeHotWordRunnable() {
        return changeHotWordRunnable;
    }

    public List<WidgetNewsBean> getData() {
        return data;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Maps each item to its news bean's id through CommonUtils2.map; every item must have a
     * non-null news bean, and the result may be null.
     */
    @Nullable
    public List<String> getNewsIds() {
        return CommonUtils2.map(data, bean -> bean.getNewsBean().getId());
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setAppWidgetProvider(String appWidgetProvider) {
        this.appWidgetProvider = appWidgetProvider;
    }

    public void setChangeHotWordRunnable(IHotWordRefreshRunnable changeHotWordRunnable) {
        this.changeHotWordRunnable = changeHotWordRunnable;
    }

    public void setData(List<WidgetNewsBean> data) {
        this.data = data;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Replaces one item in place only when bean and data are non-null and index is within 0 to
     * size minus 1; otherwise nothing happens. With three items, for example, index 3 or -1 is
     * ignored.
     */
    public void setNewsId(int index, WidgetNewsBean bean) {
        if (index >= 0 && bean!= null && data != null && index < data.size()) {
            data.set(index, bean);
        }
    }

    public void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    /**
     * Prints the in-memory RemoteViews and runnable as well as the JSON fields, so a log line
     * shows whether they are set.
     */
    @Override
    public String toString() {
        return "NewsWidgetInfo{" +
                "appWidgetId=" + appWidgetId +
                ", appWidgetProvider='" + appWidgetProvider + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", data=" + data +
                ", remoteViews=" + remoteViews +
                ", changeHotWordRunnable=" + changeHotWordRunnable +
                '}';
    }
}
