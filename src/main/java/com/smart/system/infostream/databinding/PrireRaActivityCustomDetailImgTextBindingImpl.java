/*
 * Concrete binding for the image-text detail layout: mapBindings fills eleven slots from the
 * inflated tree, the private constructor casts them into the base fields, and executeBindings
 * attaches the one clickListener to both btnBack and btnDebug. mDirtyFlags records pending work,
 * with 0x1 for a changed listener and 0x2 for invalidateAll. Writers set bits under the object
 * lock, and executeBindings reads and clears them in one locked step before it touches any view.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaActivityCustomDetailImgTextBindingImpl extends PrireRaActivityCustomDetailImgTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the views looked up by id; the action bar is registered under
     * R.id.action_bar. Slots 0 to 2 (the root, btnBack and btnDebug) come from binding tags, which
     * is why those three get setTag(null) below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.searchBoxView, 6);
        sViewsWithIds.put(R.id.buttonGroup, 7);
        sViewsWithIds.put(R.id.contentView, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.errorPage, 10);
    }

    public PrireRaActivityCustomDetailImgTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PrireRaActivityCustomDetailImgTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.smart.system.infostream.newscard.view.PrireRaRecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (com.smart.system.infostream.search.view.SearchBoxView4) bindings[6]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            );
        this.btnBack.setTag(null);
        this.btnDebug.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1. This does no harm because 0x2
                // alone also passes the 0x3 mask.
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
     * Only BR.clickListener is accepted; other ids return false without changing any state.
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

    /**
     * The field is written before the lock. Then bit 0x1 is set, observers are notified and a
     * rebind is requested, and executeBindings reads the field later.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Trace: invalidateAll gives 0x2, and 0x2 & 0x3 = 2, so both buttons get mClickListener even
     * while it is still null. With flags at 0, no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(clickListener);
            this.btnDebug.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
