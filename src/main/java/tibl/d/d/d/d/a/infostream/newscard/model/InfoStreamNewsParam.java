/*
 * Extends the device parameters with tab id, tab name, refresh type and page size for a news
 * request. The inherited device fields start null, since both constructors call the no-argument
 * super constructor.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String  mTabId;
    private String  mTabName;
    /**
     * Defaults to an empty string, which the three-argument constructor keeps. The page size
     * defaults to 10, but both constructors overwrite it.
     */
    private String  mRefreshType="";
    private int     mPageNumber=10;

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

    public InfoStreamNewsParam(String tabId,String tabName,int pageNumber){
        mTabId=tabId;
        mTabName=tabName;
        mPageNumber=pageNumber;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber, String refreshType) {
        mTabId = tabId;
        mTabName = tabName;
        mRefreshType=refreshType;
        mPageNumber=pageNumber;
    }
}
