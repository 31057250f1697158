package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

/**
 * The combo card has no binding variables: the views are found by id and filled by
 * ComboViewHolder.
 */
public class PrireRaAdlessComboItemBindingImpl extends PrireRaAdlessComboItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, located by its tag; the others by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers index the bindings array that the private constructor casts, so a change
        // here must be made there too.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.couponPrice, 2);
        sViewsWithIds.put(R.id.originalPrice, 3);
        sViewsWithIds.put(R.id.discounted, 4);
        sViewsWithIds.put(R.id.purchased, 5);
    }

    public PrireRaAdlessComboItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrireRaAdlessComboItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, in line with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared above; now it holds this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists. With no variables, executeBindings just clears it, so a
                // rebind updates no view.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: bit 0 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
