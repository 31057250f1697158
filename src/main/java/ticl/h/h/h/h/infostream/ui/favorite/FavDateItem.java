/*
 * List entry that holds only a date heading string; view type 103 sets it apart from ordinary
 * favorite items.
 */
package ticl.h.h.h.h.infostream.ui.favorite;

import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

public class FavDateItem extends InfoStreamNewsBean {

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    String dateStr;

    public String getDateStr() {
        return dateStr;
    }
}
