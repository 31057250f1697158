/*
 * Extends the device and location parameters with a tab id, tab name, refresh type and page number
 * for a news request.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mTabId;
    private String mTabName;

    /**
     * Defaults to an empty string, so it is null only if a caller passes null.
     */
    private String mRefreshType = "";
    /**
     * Both constructors overwrite this 10 with the caller's pageNumber, so the default never
     * survives construction.
     */
    private int mPageNumber = 10;

    /**
     * The inherited device fields stay null because the superclass's empty constructor runs.
     */
    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber) {
        mTabId = tabId;
        mTabName = tabName;
        mPageNumber = pageNumber;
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

    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber, String refreshType) {

        mTabId = tabId;
        mTabName = tabName;
        mRefreshType = refreshType;
        mPageNumber = pageNumber;
    }
}
