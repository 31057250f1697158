/*
 * Extends the device parameters with a tab id, tab name, refresh type and page number for a news
 * request.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {

    private String mTabId;
    private String mTabName;
    private String mRefreshType = "";
    private int mPageNumber = 10;

    /**
     * The implicit super() leaves the inherited device fields null, and the refresh type keeps its
     * default empty string.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int pageNumber) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mPageNumber = pageNumber;
    }

    /**
     * Works like the three-argument form but also sets the refresh type; both constructors
     * overwrite the page number default of 10.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int pageNumber, String refreshType) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mRefreshType = refreshType;
        this.mPageNumber = pageNumber;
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
