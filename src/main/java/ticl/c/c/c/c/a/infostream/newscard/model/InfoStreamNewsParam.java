/*
 * Holds the request settings for a news tab, adding a tab id, tab name, refresh type and page size
 * to the inherited device fields. Both constructors leave the inherited fields null.
 */
package ticl.c.c.c.c.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mTabId;
    private String mTabName;
    // 刷新类型：下拉刷新、上滑切换
    private String mRefreshType = "";
    // 当前页一共显示多少文章
    private int mPageNumber = 10;

    /**
     * Leaves the refresh type as the empty string.
     */
    public InfoStreamNewsParam(String tabId, String tabName, int pageNum) {
        mTabId = tabId;
        mTabName = tabName;
        // Both constructors overwrite the default of 10, so that default is seen only if a
        // subclass or setter path avoids them.
        mPageNumber = pageNum;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int pageNum, String refreshType) {
        mTabId = tabId;
        mTabName = tabName;
        mRefreshType = refreshType;
        mPageNumber = pageNum;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public String getRefreshType() {
        return mRefreshType;
    }

    /**
     * @return the tabId
     */
    public String getTabId() {
        return mTabId;
    }

    /**
     * @return the tabName
     */
    public String getTabName() {
        return mTabName;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public void setRefreshType(String refreshType) {
        mRefreshType = refreshType;
    }

    /**
     * @param tabId the tabId to set
     */
    public void setTabId(String tabId) {
        mTabId = tabId;
    }

    /**
     * @param tabName the tabName to set
     */
    public void setTabName(String tabName) {
        mTabName = tabName;
    }
}
