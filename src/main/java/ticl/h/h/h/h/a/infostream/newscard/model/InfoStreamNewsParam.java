/*
 * Extends the device parameters with a tab id, tab name, page size and refresh type for a news
 * request. Neither constructor sets the inherited device fields, so they stay null until their
 * setters are called.
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    /**
     * Both constructors overwrite this default of 10 with their pageNumber argument.
     */
    private int mPageNumber = 10;
    /**
     * Stays an empty string, not null, when the three-argument constructor is used.
     */
    private String mRefreshType = "";
    private String mTabId;
    private String mTabName;

    public String getTabId() {
        return this.mTabId;
    }

    public String getTabName() {
        return this.mTabName;
    }

    public void setTabId(String tabId) {
        this.mTabId = tabId;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public int getPageNumber() {
        return this.mPageNumber;
    }

    public String getRefreshType() {
        return this.mRefreshType;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public void setRefreshType(String refreshType) {
        this.mRefreshType = refreshType;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mPageNumber = pageNumber;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber, String refreshType) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mRefreshType = refreshType;
        this.mPageNumber = pageNumber;
    }
}
