/*
 * Base for favorites that can be grouped by date. It holds the last-of-day flag written by
 * FavUtils.insertFavDateItem and exposes a creation time that subclasses override.
 */
package com.smart.system.infostream.ui.favorite;

import com.smart.system.infostream.entity.NewsCardItem;

public abstract class INewsBeanGroupByTime extends NewsCardItem {

    private boolean lastFavOfDay;

    public boolean isLastFavOfDay() {
        return lastFavOfDay;
    }

    public void setLastFavOfDay(boolean lastFavOfDay) {
        this.lastFavOfDay = lastFavOfDay;
    }

    /**
     * The default of 0 is the epoch, which is far from the current year, so a subclass that does
     * not override this is labelled with the year-including format.
     */
    public long getCreateTime() {
        return 0L;
    }
}
