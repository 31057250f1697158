/*
 * Tracks whether a list item is visible to the user as one flag, and turns repeated visibility
 * reports into a single callback for each real change. Callers report through setUserVisibleHint.
 * Recycling resets the flag to false without firing the callback, so a reused holder starts out
 * hidden.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class BaseViewHolderStrictVisibleAble<T> extends com.smart.system.commonlib.widget.BaseViewHolder<T> {
    private boolean mIsVisibleToUser = false;

    public BaseViewHolderStrictVisibleAble(Context context, @NonNull View itemView) {
        super(context, itemView);
        // Lets any code that holds only the item view reach this holder through getTag().
        itemView.setTag(this);
    }

    public final boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The reset skips onUserVisibleChanged, so the next setUserVisibleHint(true) after reuse
        // counts as a change and fires the callback.
        mIsVisibleToUser = false;
    }

    public final void setUserVisibleHint(String callScene, boolean isVisibleToUser) {
        // Equal values are dropped, so reporting true twice in a row gives only one
        // onUserVisibleChanged(true).
        if (isVisibleToUser != this.mIsVisibleToUser) {
            this.mIsVisibleToUser = isVisibleToUser;
            DebugLogUtil.d(TAG, "setUserVisibleHint callScene:%s, isVisibleToUser:%s", callScene, isVisibleToUser);
            onUserVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * Called only when the visibility state actually changes.
     * @param isVisibleToUser the new visibility state
     */
    protected void onUserVisibleChanged(boolean isVisibleToUser) {

    }
}
