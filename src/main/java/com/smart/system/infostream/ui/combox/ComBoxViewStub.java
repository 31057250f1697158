/*
 * A horizontal container with vertically centered children that hosts one IComBoxView. Its
 * children and padding are not clipped, so they may draw outside its bounds.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.widget.AutoChildWidthLinearLayout;

/**
 * ComBox视图容器，只加载一次
 */
public class ComBoxViewStub extends AutoChildWidthLinearLayout {
    private IComBoxView mComBoxView;

    public ComBoxViewStub(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Only the first call takes effect. Later calls return early, even with a different view, so a
     * reused container keeps its original row.
     */
    public void inflate(IComBoxView comBoxView, NewsCardParams params) {
        if (mComBoxView != null) {
            return;
        }
        mComBoxView = comBoxView;
        mComBoxView.inflate(getContext(), this, params);
    }
}
