/*
 * Holds only a date label as a list entry; the constructor sets view type 103 so adapters can tell
 * it apart from ordinary news entries.
 */
package ticl.sdk.core.lib.base.infostream.ui.favorite;

import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

public class FavDateItem extends InfoStreamNewsBean {
    @SuppressWarnings("WeakerAccess")
    String dateStr;

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
