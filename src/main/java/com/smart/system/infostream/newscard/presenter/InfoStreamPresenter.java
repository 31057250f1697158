package com.smart.system.infostream.newscard.presenter;

/**
 * Card lifecycle, refresh and exposure callbacks. onCardResume and onCardStop are deprecated.
 */
public interface InfoStreamPresenter {
	
	/**
	 * 资讯流卡片创建
	 */
	void onCardCreate();
	
	/**
	 * 资讯流卡片隐藏
	 */
	void onCardHide();
	
	/**
	 * @deprecated 卡片显示
	 */
	@Deprecated
	void onCardResume();
	
	/**
	 * @deprecated 卡片停止显示
	 */
	@Deprecated
	void onCardStop();

	/**
	 * 资讯流卡片下拉刷新
	 * @param manualRefresh true--手动刷新    false--自动刷新
	 * @param entrance  手动刷新入口
 	 */
	void onCardTopRefresh(boolean manualRefresh, String entrance);
	
	/**
	 * 资讯流卡片上拉刷新
	 */
	void onCardBottomRefresh();
	
	/**
	 * 释放卡片里的图片
	 */
	void releaseCardImage();
	
    /**
     * 卡片滑动
     * @param pos 显示的位置
     */
	void onCardScrollEnd(int pos);

	/**
	 * 获得展示的条数
	 * @return 展示的条数
	 */
	int getDataCount();

    /**
     * 曝光操作
     */
    void onReadyToShow(boolean forceExposure);

    /**
     * 资讯流卡片退出，释放资源时使用
     * @param pos 显示的位置
     */
	void onCardExit(int pos);
    
}//end of interface
