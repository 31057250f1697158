/*
 * A news-list entry holding only a day label, with its own item view type, used as a date header
 * between favorites.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.favorite;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

public class FavDateItem extends InfoStreamNewsBean {
    String dateStr;
    public FavDateItem(String dateStr){
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
