package tibl.d.d.d.d.infostream.ui.adapter;

/**
 * Item events a holder reports back to the code that owns the list.
 */
public interface OnRvItemEventListener {

	/**
	 * Reported by a holder when its item is considered shown.
	 */
	void onItemExposure(Object item, int position);

	/**
	 * recycleview item 点击事件
	 *
	 * @param longClick whether the click was a long click
	 * @param item current adapter item value
	 * @param position current adapter item position
	 */
	void onItemClick(boolean longClick, Object item, int position);
}
