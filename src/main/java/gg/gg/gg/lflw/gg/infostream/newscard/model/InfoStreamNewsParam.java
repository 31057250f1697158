/*
 * Extends the channel parameters with a tab id, tab name, refresh type and page number for a news
 * request. Both constructors rely on the implicit no-argument parent constructor, so the inherited
 * device fields stay null until they are set.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

/**
 * 自主请求信息流新闻参数
 */
public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mTabId;
    private String mTabName;
    /**
     * Stays empty unless the four-argument constructor or the setter assigns it.
     */
    private String mRefreshType = "";
    /**
     * Both constructors replace this default of 10 with count, so the initial value is never seen
     * after construction.
     */
    private int mPageNumber = 10;

    public InfoStreamNewsParam(String tabId, String tabName, int count) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mPageNumber = count;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int count, String refreshType) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mRefreshType = refreshType;
        this.mPageNumber = count;
    }

    public String getTabId() {
        return mTabId;
    }

    public void setTabId(String mTabId) {
        this.mTabId = mTabId;
    }

    public String getTabName() {
        return mTabName;
    }

    public void setTabName(String mTabName) {
        this.mTabName = mTabName;
    }

    public String getRefreshType() {
        return mRefreshType;
    }

    public void setRefreshType(String mRefreshType) {
        this.mRefreshType = mRefreshType;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }
}
