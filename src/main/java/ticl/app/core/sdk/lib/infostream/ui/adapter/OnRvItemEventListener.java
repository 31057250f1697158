/*
 * Callbacks from row holders for clicks and exposure, with the item and its bound position.
 */
package ticl.app.core.sdk.lib.infostream.ui.adapter;

public interface OnRvItemEventListener {
    void onItemClick(boolean isLongClick, Object item, int position);

    void onItemExposure(Object item, int position);

}
