/*
 * A favorites list item that carries a ready-made date label and sets the date header view type,
 * so the adapter builds the matching row for it.
 */
package com.smart.system.infostream.ui.favorite2;

import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.bean.ItemViewType;

public class FavDateItem extends InfoStreamNewsBean {
    String dateStr;

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        setItemViewType(ItemViewType.ITEM_TYPE_FAV_DATE);
    }

    public String getDateStr() {
        return dateStr;
    }
}
