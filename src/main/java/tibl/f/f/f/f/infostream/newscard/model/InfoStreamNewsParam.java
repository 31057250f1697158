/*
 * Adds tab id, tab name, refresh type and page size to the channel request parameters. The device
 * fields inherited from the parent stay null until their setters are called, because neither
 * constructor here sets them.
 */
package tibl.f.f.f.f.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    /**
     * Tab ID
     */
    private String mTabId;
    /**
     * Tab Name
     */
    private String mTabName;

    /**
     * 刷新类型
     */
    private String mRefreshType = "";

    /**
     * 请求返回信息条数，默认为10
     */
    private int mPageNumber = 10;


    /**
     * The refresh type is left at its empty-string initial value rather than null.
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


    /**
     * Same as the three-argument form, except that it also stores the refresh type.
     */
    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber,
                               String refreshType
    ) {
        mTabId = tabId;
        mTabName = tabName;
        mRefreshType = refreshType;
        mPageNumber = pageNumber;
    }
}
