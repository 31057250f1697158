/*
 * A list entry that holds only a date label, marked with item view type 103 so it can be told
 * apart from favorites.
 */
package ticl.lib.core.browser.webplus.ui.infostream.ui.favorite;

import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;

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
