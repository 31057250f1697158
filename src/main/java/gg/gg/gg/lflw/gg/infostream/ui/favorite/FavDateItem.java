/*
 * A list entry that carries only a day label, so a favourites list can show one header row above
 * each day's favourites.
 */
package gg.gg.gg.lflw.gg.infostream.ui.favorite;

import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

/**
 * Describe: 收藏页展示每一天的日期的item
 */
public class FavDateItem extends InfoStreamNewsBean {
    String dateStr;

    public FavDateItem(String dateStr){
        this.dateStr = dateStr;
        // 日期item的视图类型
        setItemViewType(103);
    }

    public String getDateStr() {
        return dateStr;
    }
}
