package com.smart.system.commonlib;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * View 操作工具类，提供按索引插入 View 的能力
 * 通过 View 的 Tag 存储期望索引值，使 View 可按指定顺序插入到父容器中
 */
public class ViewUtils2 {

    /**
     * 按期望索引将 View 插入到父容器的指定位置
     * 通过 Tag 中存储的期望索引值，使新 View 能够插入到正确的位置，
     * 保证多个动态 View 按指定顺序排列
     *
     * @param viewGroup      父容器
     * @param view           待添加的 View
     * @param layoutParams   View 的布局参数（可为 null，为 null 时使用默认参数）
     * @param expectedIndex  期望的索引位置（可为 null，为 null 时追加到末尾）
     */
    public static void addViewAtIndex(ViewGroup viewGroup, View view, @Nullable ViewGroup.LayoutParams layoutParams, Integer expectedIndex) {

        // Calculate index based on expected index:
        if (expectedIndex != null) {
            // The tag is stored on the new view too, so later inserts can be ordered relative to
            // it.
            view.setTag(R.id.commonlib_view_tag_expected_index, expectedIndex);
            // -1 means append at the end when no child carries a larger expected index.
            int viewIndex = -1;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                // Untagged children are skipped; a non-Integer tag under this id throws
                // ClassCastException.
                Integer tag = (Integer) child.getTag(R.id.commonlib_view_tag_expected_index);
                // Strictly greater, so equal indexes keep insertion order; e.g. children tagged 1
                // and 3 with a new 2 put the view at position 1.
                if (tag != null && tag > expectedIndex) {
                    viewIndex = i;
                    break;
                }
            }
            if (layoutParams != null) {
                viewGroup.addView(view, viewIndex, layoutParams);
            } else {
                viewGroup.addView(view, viewIndex);
            }
        } else {
            if (layoutParams != null) {
                viewGroup.addView(view, layoutParams);
            } else {
                viewGroup.addView(view);
            }
        }
    }
}
