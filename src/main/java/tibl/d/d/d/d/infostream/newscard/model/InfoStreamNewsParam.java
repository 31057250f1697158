/*
 * Adds a tab id, tab name, page number and refresh type for a news request to the device
 * parameters. The inherited device fields start null because both constructors use the
 * superclass's no-argument constructor.
 */
package tibl.d.d.d.d.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam{


    private String mTabId;
    private String mTabName;
    /**
     * Empty rather than null when the three-argument constructor is used.
     */
    private String mRefreshType = "";

    /**
     * This default of 10 is always overwritten, because both constructors set the page number.
     */
    private int mPageNumber = 10 ;


    public InfoStreamNewsParam(String tabId, String tabName,int pageNumber) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mPageNumber = pageNumber ;
    }

    public InfoStreamNewsParam(String tabId, String tabName,int pageNumber,String refreshType) {
        this.mTabId = tabId;
        this.mTabName = tabName;
        this.mRefreshType = refreshType ;
        this.mPageNumber = pageNumber ;
    }



    /** getter */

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


    /** setter */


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
}
