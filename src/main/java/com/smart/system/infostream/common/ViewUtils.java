/*
 * Adds child views to a container, optionally keeping them ordered by an expected index stored in
 * a view tag. With an index, the view is inserted before the first existing child whose tagged
 * index is larger. Without one, the plain addView overloads are used.
 */
package com.smart.system.infostream.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class ViewUtils extends ViewUtils3 {

    public static void addView(ViewGroup container, View view, @Nullable ViewGroup.LayoutParams params,
                               Integer expectedViewIndex) {
        if (expectedViewIndex != null) {
            view.setTag(R.id.commonlib_view_tag_expected_index, expectedViewIndex);
            // This stays -1 when no child carries a larger index, and -1 makes addView append at
            // the end.
            int finalIndex = -1;
            final int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = container.getChildAt(i);
                final Integer childExpectedIndex = (Integer) childView.getTag(R.id.commonlib_view_tag_expected_index);
                // Untagged children are skipped, and the comparison is strict, so a view lands
                // after children with an equal index. For example, with existing tags 1 and 3, a
                // new view tagged 2 takes the position of the view tagged 3.
                if (childExpectedIndex != null && childExpectedIndex > expectedViewIndex) {
                    finalIndex = i;
                    break;
                }
            }
            DebugLogUtil.d("ViewUtils", "addView:%s, finalIndex:%d",view, finalIndex);
            if (params != null) {
                container.addView(view, finalIndex, params);
            } else {
                container.addView(view, finalIndex);
            }
        } else {
            if (params != null) {
                container.addView(view, params);
            } else {
                container.addView(view);
            }
        }
    }

}
