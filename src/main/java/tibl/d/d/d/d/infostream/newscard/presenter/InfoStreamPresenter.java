package tibl.d.d.d.d.infostream.newscard.presenter;

/**
 * 信息流场景接口 Presenter
 */

public interface InfoStreamPresenter {


	/**
	 * Called once when the card is created, before any refresh.
	 */
	void onCardCreate();

	/**
	 * 当卡片隐藏时
	 */
	void onCardHide();

	/**
	 * 释放卡片中的图片引用的bitmap 等资源
	 */
	void releaseCardImage();

	/**
	 * initiative tells whether the user started the refresh; from names its source.
	 */
	void onCardTopRefresh(boolean initiative, String from);

	void onCardBottomRefresh();

	/**
	 * 当退出时
	 */
	void onCardExit(int reason);

	/**
	 * 判断当前卡片是否可以显示
	 */
	void onReadyToShow(boolean viewCouldShow);

	/**
	 * 卡片生命周期接口 onResume
	 */
	@Deprecated
	void onCardResume();

	/**
	 * 卡片生命周期接口 onStop
	 */
	@Deprecated
	void onCardStop();

	/**
	 * 数据数量
	 *
	 * @return int
	 */
	int getDataCount();

	/**
	 * dy is the vertical scroll distance reported when scrolling stops.
	 */
	void onCardScrollEnd(int dy);

}
