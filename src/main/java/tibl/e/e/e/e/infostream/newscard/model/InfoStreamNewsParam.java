/*
 * Adds tab, refresh-type and page-number settings to the device and location parameters used when
 * loading news.
 */
package tibl.e.e.e.e.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {


    /**
     * tab id
     */
    private String mTabId;

    /**
     * tab 名称
     */
    private String mTabName;

    /**
     * 刷新方式
     */
    private String mRefreshType = "";

    /**
     * 信息流加载数据的页码
     */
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
     * Neither constructor sets the inherited device fields, so they stay null until their setters
     * are called.
     */
    public InfoStreamNewsParam(String mTabId, String mTabName, int mPageNumber, String mRefreshType) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mRefreshType = mRefreshType;
        this.mPageNumber = mPageNumber;
    }

    public InfoStreamNewsParam(String mTabId, String mTabName, int mPageNumber) {
        this.mTabId = mTabId;
        this.mTabName = mTabName;
        this.mPageNumber = mPageNumber;
    }


}
