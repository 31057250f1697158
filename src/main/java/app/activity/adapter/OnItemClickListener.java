/*
 * Row click callback: view, item, position, and whether the click was long.
 */
package app.activity.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object item, int position,boolean isLongClick);
}
