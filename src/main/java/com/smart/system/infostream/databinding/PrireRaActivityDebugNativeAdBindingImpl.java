/*
 * Concrete binding for smart_info_activity_debug_native_ad. mapBindings fills a five-slot array:
 * slots 0 and 1 are found through binding tags, and slots 2 to 4 through the id table built in the
 * static block. The clickListener variable and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings clears the bits under the lock and, when either was set, puts the
 * current listener on btnLoadAd.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaActivityDebugNativeAdBindingImpl extends PrireRaActivityDebugNativeAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id, mapped to their slots in the bindings array: spinnerAdId to 2,
        // spinnerAdPosition to 3 and adViewContainer to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinnerAdId, 2);
        sViewsWithIds.put(R.id.spinnerAdPosition, 3);
        sViewsWithIds.put(R.id.adViewContainer, 4);
    }

    public PrireRaActivityDebugNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size and must exceed the largest slot index used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrireRaActivityDebugNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the constructor order: adViewContainer is slot 4 but the
        // first view argument, and rootView is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            );
        // Only the views at slots 0 and 1 have their tags cleared. The id-mapped views at 2 to 4
        // are left as they are.
        this.btnLoadAd.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, which alone is enough for executeBindings to
                // reapply the listener.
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
        // Any variable id other than BR.clickListener is rejected with false and leaves state
        // unchanged.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written outside the lock and only the flag update is synchronized.
        // executeBindings reads the field after taking its flag snapshot.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with 0 local fields, so there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together stops a concurrent setter's bit from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // For example, after setClickListener on a bound view the mask is 0x1 and 0x1 & 0x3 = 1,
        // so the new listener, possibly null, is set on the button.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnLoadAd.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
