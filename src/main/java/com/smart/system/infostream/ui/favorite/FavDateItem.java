/*
 * A list row that holds only a ready-made date label, inserted before each day's run of favorites.
 */
package com.smart.system.infostream.ui.favorite;

import com.smart.system.infostream.entity.NewsCardItem;

public class FavDateItem extends NewsCardItem {
    private String dateStr;

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateStr() {
        return dateStr;
    }
}
