/*
 * Base pager view holder that tracks whether its page is selected and how far it sits from the
 * pager's current item, invoking hooks only when either value changes. The offset is recomputed on
 * each bind from the current item of a DrawViewPagerAdapter, and can also be pushed in through
 * processPageOffset. Selection arrives through processPageSelected, which fires onPageSelected and
 * then onUserVisibleChanged. Recycling clears the offset, so the next bind always reports one.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.widget.IDebugMsgLayout;

public class BaseViewPager2ViewHolder<T> extends BaseViewHolder<T> {

    protected boolean mPageSelected = false;

    /**
     * Offset held before the latest change; it is not cleared on recycle, so after reuse it can
     * still hold a value from the previous binding.
     */
    @Nullable
    protected Integer mLastPageOffset = null;
    @Nullable
    protected Integer mPageOffset = null;
    protected final NewsCardParams mNewsCardParams;

    public BaseViewPager2ViewHolder(Context context, @NonNull View view, NewsCardParams newsCardParams) {
        super(context, view);
        mNewsCardParams = newsCardParams;
        // Stores the holder as the view's tag, so code holding only the view can get back to its
        // holder.
        view.setTag(this);

        DebugLogUtil.d(TAG, "new");
    }

    /**
     * Returns -1 when the adapter is not a DrawViewPagerAdapter, which onBindViewHolder uses to
     * skip offset tracking.
     */
    public int getViewPagerCurrentItem() {
        BaseMultiItemAdapter adapter = getAdapter();
        if (adapter instanceof DrawViewPagerAdapter) {
            return ((DrawViewPagerAdapter) adapter).getViewPagerCurrentItem();
        }
        return -1;
    }

    public boolean isPageSelected() {
        return mPageSelected;
    }

    /**
     * Visibility is taken to be the same as page selection.
     */
    public boolean isVisibleToUser() {
        return mPageSelected;
    }

    @Override
    public void onBindViewHolder(@Nullable T item, int position) {
        super.onBindViewHolder(item, position);
        final int currentItem = getViewPagerCurrentItem();

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "onBindViewHolder: viewPagerCurrentItem:%d, position:%d", currentItem, position);
        }

        if (currentItem >= 0) {
            // Example: with the pager on item 5, binding position 6 gives offset 1 and position 4
            // gives -1.
            final int pageOffset = position - currentItem;
            processPageOffset("onBindViewHolder", pageOffset);
        }
    }

    protected void onPageSelected(boolean selected, int lastPosition, int position) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "onPageSelected: %d, %s fromPosition[%d]-->toPosition[%d] item:%s",
                    getViewHolderPosition(), selected, lastPosition, position, getItem());
        }
    }

    protected void onPageOffsetChanged(int position) {
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing forces processPageOffset to fire on the next bind, even if the new offset
        // equals the old one.
        mPageOffset = null;
    }

    public final void processPageOffset(String msg, int offset) {
        // The null check comes first because comparing a null Integer with an int would unbox it
        // and throw NullPointerException.
        if (mPageOffset == null || mPageOffset != offset) {
            Integer lastOffset = mPageOffset;
            mPageOffset = offset;
            mLastPageOffset = lastOffset;

            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "onPagePageOffset[%s]: %d, last[%s]-->offset[%d]",
                        msg, getViewHolderPosition(), lastOffset, offset);
            }

            onPageOffsetChanged(offset);
        }
    }

    /**
     * Repeated calls with the same value are ignored. On a change, onPageSelected runs before
     * onUserVisibleChanged.
     */
    public final void processPageSelected(boolean selected, int lastPosition, int position) {
        if (mPageSelected != selected) {
            mPageSelected = selected;

            onPageSelected(selected, lastPosition, position);
            onUserVisibleChanged(selected);
        }
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    /**
     * Does work only in debug builds, and only when the item view implements IDebugMsgLayout.
     */
    protected void refreshDebugMessage() {
        if (LogUtils.DEBUG) {
            View itemView = this.itemView;
            if (itemView instanceof IDebugMsgLayout) {
                String debugMessage = UiUtils.getDebugMessage(getItem(), null, getViewHolderPosition());
                ((IDebugMsgLayout) itemView).setDrawText(debugMessage);
            }
        }
    }

    /**
     * Default returns false; subclasses override this to react to the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
