/*
 * Receives item clicks and exposures reported by holders, with the item and its position.
 */
package tibl.e.e.e.e.infostream.ui.adapter;

public interface OnRvItemEventListener {

    void onItemClick(boolean isSubItem, Object item, int position);

    void onItemExposure(Object item, int position);
}
