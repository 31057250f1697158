/*
 * A list entry for the favorites list that holds only a day label and sets its item view type to
 * 103.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite;

import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;

/**
 * 收藏界面分割线条目，包括日期
 */
public class FavDateItem extends InfoStreamNewsBean {
    String dateStr;

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
