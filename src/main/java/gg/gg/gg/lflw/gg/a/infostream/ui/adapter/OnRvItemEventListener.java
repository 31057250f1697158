package gg.gg.gg.lflw.gg.a.infostream.ui.adapter;

/**
 * Callbacks for item exposure and item clicks, with the item data and its position.
 */
public interface OnRvItemEventListener {
	/**
	 *
	 * @param item			条目数据
	 * @param position		条目位置
	 */
	void onItemExposure(Object item, int position);

	/**
	 *
	 * @param clickHasHandle	条目点击事件是否被拦截掉（条目内部子View对此点击事件进行了消费处理）
	 * @param item				条目数据
	 * @param position			条目位置
	 */
	void onItemClick(boolean clickHasHandle, Object item, int position);
}
