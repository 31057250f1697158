/*
 * Extends the device and location parameters with the tab id, tab name, refresh type and requested
 * page size of a news request. Both constructors leave the inherited device fields null for the
 * setters to fill.
 */
package ticl.h.h.h.h.infostream.newscard.model;

/**
 * 记录请求新闻参数
 */
public class InfoStreamNewsParam extends InfoStreamChannelParam {
	/** 资讯页Id */
	private String mTabId;
	/** 资讯页名称 */
	private String mTabName;
	/** 刷新类型 */
	private String mRefreshType = "";
	/** 请求的新闻个数 */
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
		this.mPageNumber = pageNumber;
	}

	public void setRefreshType(String refreshType) {
		this.mRefreshType = refreshType;
	}

	public void setTabId(String tabId) {
		this.mTabId = tabId;
	}

	public void setTabName(String tabName) {
		this.mTabName = tabName;
	}

	/**
	 * Leaves the refresh type at its default empty string; the page number given here replaces the
	 * default of 10.
	 */
	public InfoStreamNewsParam(String tabId, String tabName, int pageNumber) {
		super();
		this.mTabId = tabId;
		this.mTabName = tabName;
		this.mPageNumber = pageNumber;
	}

	/**
	 * Same as the three-argument form but also sets the refresh type, which may be null here even
	 * though the field defaults to an empty string.
	 */
	public InfoStreamNewsParam(String tabId, String tabName, int pageNumber,
			String refreshType) {
		super();
		this.mTabId = tabId;
		this.mTabName = tabName;
		this.mRefreshType = refreshType;
		this.mPageNumber = pageNumber;
	}
	

}
