/*
 * Implements the search detail binding. It maps the layout's views into the typed fields, keeps a
 * dirty-flag word guarded by synchronized(this), and applies the click listener to the back and
 * debug buttons when bindings execute. Setting the listener, directly or through setVariable, sets
 * bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings clears the flags
 * and reapplies the listener if either bit was set.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaActivitySearchDetailBindingImpl extends PrireRaActivitySearchDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slots in the bindings array, covering slots 3 to 8. The other slots,
     * 0 to 2, are the root and the two buttons, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.errorPage, 8);
    }

    public PrireRaActivitySearchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 views, one for each slot the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrireRaActivitySearchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.smart.system.infostream.newscard.view.PrireRaRecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            );
        this.btnBack.setTag(null);
        this.btnDebug.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2, so the first binding pass applies the
        // listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener is handled, and any other ID returns false. A value that is not an
        // OnClickListener throws ClassCastException at the cast.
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
            // From 0x0 this gives 0x1; right after construction it gives 0x3. Either way
            // executeBindings sees a nonzero mask and hasPendingBindings returns true.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A listener set while this pass runs
        // therefore marks a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both the listener bit and the full-rebind bit. Both buttons get the same
        // listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
            this.btnDebug.setOnClickListener(clickListener);
        }
    }
    // dirty flag: bit 0 is the click listener, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
