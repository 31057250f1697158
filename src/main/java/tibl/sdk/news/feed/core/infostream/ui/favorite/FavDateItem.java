/*
 * A feed entry that holds only a date label and is tagged with view type 103, so it shows as a
 * date header row.
 */
package tibl.sdk.news.feed.core.infostream.ui.favorite;

import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;

/**
 * 收藏日期Item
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
