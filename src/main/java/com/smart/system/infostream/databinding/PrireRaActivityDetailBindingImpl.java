/*
 * Binds the detail-screen layout to its views and keeps one bindable variable, a click listener,
 * applied to the back button. The public constructor has mapBindings fill a seven-slot array,
 * placing views with ids into slots 2 to 6 by sViewsWithIds, and passes the slots to the
 * superclass; slot 0 is cast to SwipeBackLayout and slot 1 to ImageButton. Pending work is tracked
 * in mDirtyFlags: setClickListener ORs in 0x1, invalidateAll sets 0x2, and both request a rebind.
 * executeBindings later takes and clears the flags under the object lock and reapplies the
 * listener when either bit is set.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaActivityDetailBindingImpl extends PrireRaActivityDetailBinding  {

    /**
     * No included layouts, so null is passed straight through to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the fixed slot where mapBindings stores that view; the private
        // constructor reads slots 2 to 6 at these positions, so a changed number here needs the
        // matching cast changed too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.buttonGroup, 5);
        sViewsWithIds.put(R.id.ad_web_view, 6);
    }
    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation; starting at -1 makes
     * every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public PrireRaActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count, indices 0 through 6 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrireRaActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, which is why onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.smart.system.webview.view.AdWebView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (com.smart.system.infostream.ui.widget.DetailPageButtonGroup) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.smart.system.infostream.widget.SwipeBackLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate these two views, so they no longer carry
        // binding markers.
        this.btnBack.setTag(null);
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the back button receives whatever listener is
        // current.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: a full invalidation overwrites pending bits with 0x2, which
                // the 0x3 mask in executeBindings still matches.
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
        // Only clickListener is recognised; any other id changes nothing and returns false.
        if (BR.clickListener == variableId) {
            // A value that is not an OnClickListener makes this cast throw ClassCastException.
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
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset in one locked step: a setter running after this sets a fresh bit
            // and is handled on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listener is reapplied even if no setter ran.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
        }
    }
}
