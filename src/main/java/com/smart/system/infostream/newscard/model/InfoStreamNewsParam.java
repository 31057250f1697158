/*
 * Adds the tab id, tab name, refresh type and page count of a news request to the inherited device
 * and location fields, which both constructors leave null.
 */
package com.smart.system.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mTabId;//渠道id
    private String mTabName;//渠道名称
    /**
     * Defaults to an empty string, not null, so the three-argument constructor yields "" here.
     */
    private String mRefreshType = "";//刷新类型
    /**
     * Both constructors overwrite this default of 10, so it never survives construction.
     */
    private int mPageNumber  = 10;//页数

    /**
     * The parameter names shadow the fields, so the this. prefixes are what make the assignments
     * reach the fields.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName,int mPageNumber) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mPageNumber = mPageNumber;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public String getRefreshType() {
        return mRefreshType;
    }

    public String getTabId() {
        return mTabId;
    }

    public String getTabName() {
        return mTabName;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public void setRefreshType(String refreshType) {
        mRefreshType = refreshType;
    }

    public void setTabId(String tabId) {
        mTabId = tabId;
    }

    public void setTabName(String tabName) {
        mTabName = tabName;
    }

    /**
     * Page number comes before refresh type here, e.g. ("1", "news", 20, "pull") gives page count
     * 20 and refresh type "pull".
     */
    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber, String refreshType) {
        super();
        mTabId = tabId;
        mTabName = tabName;
        mRefreshType = refreshType;
        mPageNumber = pageNumber;
    }
}
