/*
 * A list entry that carries only a date label; it is placed among favorite news beans as the
 * heading for each day's group.
 */
package tibl.shared.sdk.smart.lib.core.infostream.ui.favorite;

import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;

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
