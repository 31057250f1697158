/*
 * One favorite record: a news id, a favorite status, a creation time and, when a setter attaches
 * it, the full news bean. createTime feeds getCreateTime, so date grouping uses the time the item
 * was favorited.
 */
package com.smart.system.infostream.ui.favorite;

import com.smart.system.infostream.entity.InfoStreamNewsBean;

public class InfoFavoriteBean extends INewsBeanGroupByTime {
    public InfoFavoriteBean() {
    }

    public InfoFavoriteBean(String newsId, int favStatus, long createTime) {
        this.newsId = newsId;
        this.favStatus = favStatus;
        this.createTime = createTime;
    }

    /**
     * This is assigned only through setNewsBean, so it is null on records built with either
     * constructor.
     */
    private InfoStreamNewsBean newsBean;

    public String newsId;

    /**
     * A new record starts as NO. Any int can be stored here, because the annotation does not
     * restrict the field.
     */
    public int favStatus = FavStatus.NO;

    public long createTime;

    public int getFavStatus() {
        return favStatus;
    }

    public InfoStreamNewsBean getNewsBean() {
        return newsBean;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFavStatus(int favStatus) {
        this.favStatus = favStatus;
    }

    public void setNewsBean(InfoStreamNewsBean newsBean) {
        this.newsBean = newsBean;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        return "InfoFavoritesBean{" +
                "newsBean=" + newsBean +
                ", newsId='" + newsId + '\'' +
                ", favStatus=" + favStatus +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * Serves only as a holder for the two status constants, NO = 0 and YES = 1.
     */
    public @interface FavStatus {
        int NO = 0;
        int YES = 1;
    }
}
