/*
 * Callback for clicks and exposures of RecyclerView items.
 */
package tibl.e.e.e.e.a.infostream.ui.adapter;

public interface OnRvItemEventListener {
    void onItemClick(boolean isLongClick, Object item, int position);

    void onItemExposure(Object item, int position);
}
