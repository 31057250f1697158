/*
 * Extends the device parameters with a tab id, a tab name, a refresh type and a page size for one
 * news request.
 */
package tibl.g.g.g.g.infostream.newscard.model;

public class InfoStreamNewsParam extends InfoStreamChannelParam {

    private String mTabId;
    private String mTabName;
    /**
     * Defaults to the empty string, not null, when the three-argument constructor is used.
     */
    private String mRefreshType = "";//刷新类型
    /**
     * Starts at 10, but both constructors overwrite it with their pageNumber argument.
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
     * Both constructors call the superclass's no-argument constructor, so IMEI, model, ROM
     * version, GPS and city stay null until their setters run.
     */
    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber) {
        mTabId = tabId;
        mTabName = tabName;
        mPageNumber = pageNumber;
    }

    public InfoStreamNewsParam(String tabId, String tabName, int pageNumber, String refreshType) {
        mTabId = tabId;
        mTabName = tabName;
        mRefreshType = refreshType;
        mPageNumber = pageNumber;
    }


}
