/*
 * Extends the channel parameters with a refresh type, a page size, a tab id and a tab name. Both
 * constructors leave the inherited device fields null until their setters are called.
 */
package ticl.c.c.c.c.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mRefreshType;
    /**
     * The 10 initializer never survives, because both constructors assign the page number.
     */
    private int mPageNumber = 10;
    private String mTabId;
    private String mTabName;

    public InfoStreamNewsParam(String mTabId, String mTabName, int mPageNumber) {
        // This constructor starts the refresh type as an empty string instead of null.
        this.mRefreshType = "";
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

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    public void setRefreshType(String mRefreshType) {
        this.mRefreshType = mRefreshType;
    }

    public void setTabId(String mTabId) {
        this.mTabId = mTabId;
    }

    public void setTabName(String mTabName) {
        this.mTabName = mTabName;
    }

    /**
     * Takes the refresh type as given, which may be null.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int mPageNumber, String mRefreshType) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mRefreshType = mRefreshType;
        this.mPageNumber = mPageNumber;
    }
}
