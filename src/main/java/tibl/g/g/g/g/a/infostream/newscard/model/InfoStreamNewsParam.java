/*
 * Adds tab id, tab name, refresh type and page size to the device fields of
 * InfoStreamChannelParam. Those inherited fields start null because both constructors call the
 * parent's no-argument constructor implicitly.
 */
package tibl.g.g.g.g.a.infostream.newscard.model;

/**
 * InfoStream news param
 */
public class InfoStreamNewsParam extends InfoStreamChannelParam {

    // tab id
    private String mTabId;

    // tab name
    private String mTabName;

    // Refresh type
    private String mRefreshType = "";

    // specifying the number of news data.
    private int mPageNumber = 10;

    /**
     * Refresh type keeps its empty-string default here; the page-size default of 10 is overwritten
     * by pageNum in both constructors.
     */
    public InfoStreamNewsParam(String tabId, String name, int pageNum) {
        this.mTabId = tabId;
        this.mTabName = name;
        this.mPageNumber = pageNum;
    }

    /**
     * pageNum comes before refreshType, unlike the order in which the fields are assigned.
     */
    public InfoStreamNewsParam(String tabId, String name, int pageNum, String refreshType) {
        this.mTabId = tabId;
        this.mTabName = name;
        this.mRefreshType = refreshType;
        this.mPageNumber = pageNum;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    public String getRefreshType() {
        return mRefreshType;
    }

    public void setRefreshType(String mRefreshType) {
        this.mRefreshType = mRefreshType;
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
}
