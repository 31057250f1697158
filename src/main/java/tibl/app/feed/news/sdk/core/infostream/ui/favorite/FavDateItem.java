/*
 * List entry that carries a date label for a group of favorites and marks itself with item view
 * type 103.
 */
package tibl.app.feed.news.sdk.core.infostream.ui.favorite;

import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;

/**
 * 收藏列表中的日期项
 */
public class FavDateItem extends InfoStreamNewsBean {

    String dateStr; // 日期

    public FavDateItem(String dateStr) {
        this.dateStr = dateStr;
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
