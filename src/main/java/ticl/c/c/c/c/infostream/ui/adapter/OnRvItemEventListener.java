/*
 * Callbacks a view holder fires for clicks and exposures of its bound item.
 */
package ticl.c.c.c.c.infostream.ui.adapter;

public interface OnRvItemEventListener {

    void onItemClick(boolean isLongClick ,Object item, int position);

    void onItemExposure( Object item, int position);
}
