/*
 * Adds 5dp to the left and right of every item, so neighbors end up 10dp apart and the first and
 * last items sit 5dp from the list edges.
 */
package com.smart.system.infostream.adless.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils3;

/**
 * 横向列表ItemDecorator，每项左右各留间距
 */
public class HoriItemDecorator extends RecyclerView.ItemDecoration {
    
    private int mPadding = 0;

    public HoriItemDecorator(Context context) {
        mPadding = ViewUtils3.dp2px(context, 5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Top and bottom keep the values from the base call.
        outRect.left = outRect.right = mPadding;
    }
}
