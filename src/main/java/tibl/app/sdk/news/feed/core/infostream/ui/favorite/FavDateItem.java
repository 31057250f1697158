/*
 * A favorites list entry that carries only a date label and is tagged with item view type 103.
 */
package tibl.app.sdk.news.feed.core.infostream.ui.favorite;

import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;

public class FavDateItem extends InfoStreamNewsBean {

    String dateStr;

    public FavDateItem(String dateStr) {
        super();
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
