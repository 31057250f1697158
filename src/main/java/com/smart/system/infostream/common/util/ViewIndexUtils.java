package com.smart.system.infostream.common.util;

import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.R;

/**
 * 按期望的index顺序添加信息流的itemView，统一管理子View的顺序
 */
public class ViewIndexUtils {

    /**
     * @param finalIndex 期望的index位置
     */
    public static void addView(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams, Integer finalIndex) {
        // Each view stores its wanted index as a tag. It is inserted before the first child whose
        // wanted index is larger, so views added out of order still end up sorted.
        if(finalIndex != null) {
            // The tag is set before insertion so later calls can compare their index against this
            // view.
            view.setTag(R.id.smart_info_view_tag_expected_index, finalIndex);
            int childCount = viewGroup.getChildCount();
            int realIndex = -1;//真正的插入index
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                Integer eIndex = (Integer) childAt.getTag(R.id.smart_info_view_tag_expected_index);
                // The comparison is strictly greater, so a view goes after any existing children
                // with an equal wanted index. For example, with children tagged 1, 3 and
                // finalIndex 2, realIndex is 1 and the order becomes 1, 2, 3.
                if(eIndex != null && eIndex > finalIndex) {
                    realIndex = i;
                    break;
                }
            }
            // -1 appends at the end. This is used when no child has a larger wanted index;
            // children with no tag are never used as an insertion point.
            viewGroup.addView(view, realIndex, layoutParams);
        } else {
            // With a null index the view is appended at the end and a debug line is logged.
            DebugLogUtil.d("ViewIndexUtils", "addView2: finalIndex:" + -1);
            viewGroup.addView(view, -1, layoutParams);
        }
    }

}
