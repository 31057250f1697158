/*
 * A list bean that carries only a preformatted date label and marks itself with view type 103,
 * serving as a day header row among favorites.
 */
package tibl.sdk.core.news.feed.infostream.ui.favorite;

import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

/**
 * 收藏资讯里面，用来表示日期的item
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
