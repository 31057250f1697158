/*
 * Concrete binding for the custom detail content layout: it resolves twelve view slots from the
 * inflated tree, stores them in the base fields and applies the click listener to btnBack. Its
 * state lives in mDirtyFlags, where bit 0x1 marks a new clickListener and bit 0x2 a full
 * invalidation. Setters and invalidateAll set bits under the object lock, requestRebind schedules
 * the work, and executeBindings consumes the bits and updates the view.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaActivityCustomDetailContentBindingImpl extends PrireRaActivityCustomDetailContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1 are missing here because
     * those views, the root SwipeBackLayout and btnBack, are found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.contentView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.bottomAdContainer, 6);
        sViewsWithIds.put(R.id.videoPlayerContainer, 7);
        sViewsWithIds.put(R.id.errorPage, 8);
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.searchBoxView, 10);
        sViewsWithIds.put(R.id.buttonGroup, 11);
    }

    public PrireRaActivityCustomDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one more than the highest index, 11, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PrireRaActivityCustomDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[11]
            , (com.smart.system.infostream.ui.videoDetail.PullDownEnterFullscreenView) bindings[4]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.smart.system.infostream.newscard.view.PrireRaRecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.smart.system.infostream.search.view.SearchBoxView4) bindings[10]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[7]
            );
        // The binding tags used for lookup are cleared once the views are mapped.
        this.btnBack.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, which still passes the 0x3 mask in
                // executeBindings, so the listener is applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.clickListener; any other id is ignored and reported as not set. A
     * variable of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so btnBack gets
        // the listener. A null listener is applied too, which clears the handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
