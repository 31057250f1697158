/*
 * Callbacks through which holders report item clicks and exposures with their positions.
 */
package ticl.sdk.lib.core.module.app.infostream.ui.adapter;

public interface OnRvItemEventListener {

    void onItemClick(boolean fromLongPress, Object item, int position);

    void onItemExposure(Object item, int position);
}
