/*
 * Callback for item clicks or long clicks, and exposure, by position.
 */
package ticl.h.h.h.h.a.infostream.ui.adapter;

public interface OnRvItemEventListener {
    void onItemClick(boolean longClick, Object item, int position);
    void onItemExposure(Object item, int position);
}
