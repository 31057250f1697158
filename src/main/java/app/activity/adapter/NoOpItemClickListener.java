/*
 * Click listener whose callback ignores every view, item and position it receives.
 */
package app.activity.adapter;

import android.view.View;

//空的列表点击监听
public class NoOpItemClickListener implements OnItemClickListener{

    @Override
    public void onItemClick(View view, Object item, int position,boolean isLongClick) {
        // do nothing
    }
}
