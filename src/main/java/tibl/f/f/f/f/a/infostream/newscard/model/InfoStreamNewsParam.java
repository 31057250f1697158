/*
 * Extends the device parameters with a tab id, tab name, refresh type and page number for one news
 * request. The page number field starts at 10, but both constructors overwrite it. The refresh
 * type starts empty unless the four-argument constructor sets it.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {
    private String mTabId;
    private String mTabName;
    private String mRefreshType = "";
    private int mPageNumber = 10;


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
     * The inherited device fields stay null here until their setters are called.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int pageNumber) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        mPageNumber = pageNumber;
    }

    /**
     * Same as the three-argument form, but also sets the refresh type.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int pageNumber,String refreshType) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        mRefreshType = refreshType;
        mPageNumber = pageNumber;
    }
}
