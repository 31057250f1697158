/*
 * Feed bean that serves as a day header in the favorites list, carrying its display label and view
 * type 103.
 */
package tibl.news.feed.sdk.core.infostream.ui.favorite;

import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

public class FavDateItem extends InfoStreamNewsBean {

    String dateStr;

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        // view type of the favorite date header
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }

}
