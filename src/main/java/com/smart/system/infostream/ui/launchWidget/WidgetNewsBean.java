package com.smart.system.infostream.ui.launchWidget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * A news item cached for the news widgets, with when a widget last showed it and whether it was
 * opened from a widget (opened items are not shown again).
 */
public class WidgetNewsBean {
    /**
     * These keys are the stored JSON names; renaming one leaves cached items unreadable under the
     * old name.
     */
    @Expose
    @SerializedName("newsBean")
    private InfoStreamNewsBean newsBean;
    @Expose
    @SerializedName("lastUseTime")
    private long lastUseTime;
    @Expose
    @SerializedName("hasClicked")
    private boolean hasClicked;

    /**
     * No-argument constructor, used when Gson reads cached items.
     */
    public WidgetNewsBean() {
    }

    public WidgetNewsBean(InfoStreamNewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public InfoStreamNewsBean getNewsBean() {
        return newsBean;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public boolean hasClicked() {
        return hasClicked;
    }

    public void setHasClicked(boolean hasClicked) {
        this.hasClicked = hasClicked;
    }

    @Override
    public String toString() {
        // Prints only the news id, null when there is no news.
        return "WidgetNewsBean{id=" + (newsBean != null ? newsBean.getId() : null)
                + ", lastUseTime=" + lastUseTime + ", hasClicked=" + hasClicked + '}';
    }
}
