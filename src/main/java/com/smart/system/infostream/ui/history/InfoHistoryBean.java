package com.smart.system.infostream.ui.history;

import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.favorite.INewsBeanGroupByTime;

/**
 * Browsing-history record: the id of a news item read and when. The news bean is attached
 * separately with setNewsBean after it is loaded from the news table.
 */
public class InfoHistoryBean extends INewsBeanGroupByTime {

    public String newsId;

    /**
     * Epoch milliseconds of the last read.
     */
    public long createTime;

    /**
     * Null until setNewsBean is called; toString prints null for it until then.
     */
    private InfoStreamNewsBean newsBean;

    /**
     * Leaves newsId null and createTime 0.
     */
    public InfoHistoryBean() {
    }

    public InfoHistoryBean(String newsId, long createTime) {
        this.newsId = newsId;
        this.createTime = createTime;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * The time the base class works with. For history it is the last read, in epoch milliseconds.
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public InfoStreamNewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(InfoStreamNewsBean newsBean) {
        this.newsBean = newsBean;
    }

    @Override
    public String toString() {
        return "InfoHistoryBean{newsBean=" + newsBean + ", newsId='" + newsId + '\''
                + ", createTime=" + createTime + '}';
    }
}
