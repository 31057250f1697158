/*
 * Concrete binding for the img_txt_4 layout. A static id-to-slot table drives mapBindings, which
 * collects views from the root into a 22-entry array; the private constructor casts each entry and
 * passes it to the abstract parent. mDirtyFlags, guarded by the object's lock, records pending
 * work: invalidateAll writes a bit and requests a rebind, hasPendingBindings reports nonzero, and
 * executeBindings resets it to zero. Storing the click listener leaves the flags alone.
 */
package com.smart.system.infostream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaNativeAdImgTxt4BindingImpl extends PrireRaNativeAdImgTxt4Binding {

    /**
     * No included layouts, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to array slot; the root is not listed and takes slot 0. For example,
        // R.id.comBoxAdView maps to 10, so bindings[10] is cast to ComBoxAdView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.thumbCntr, 2);
        sViewsWithIds.put(R.id.videoViewContainer, 3);
        sViewsWithIds.put(R.id.ivThumbBlur, 4);
        sViewsWithIds.put(R.id.ivThumb, 5);
        sViewsWithIds.put(R.id.videoViewClickStub, 6);
        sViewsWithIds.put(R.id.adLogoCntr, 7);
        sViewsWithIds.put(R.id.ivAdLogo, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.comBoxAdView, 10);
        sViewsWithIds.put(R.id.appPublisherArea, 11);
        sViewsWithIds.put(R.id.tvAppPublisher, 12);
        sViewsWithIds.put(R.id.tvAppVersion, 13);
        sViewsWithIds.put(R.id.appInfoArea, 14);
        sViewsWithIds.put(R.id.tvAppPermission, 15);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 16);
        sViewsWithIds.put(R.id.tvAppPrivacy, 17);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 18);
        sViewsWithIds.put(R.id.tvAppFunction, 19);
        sViewsWithIds.put(R.id.comBoxDownload, 20);
        sViewsWithIds.put(R.id.btnDebug, 21);
    }

    public PrireRaNativeAdImgTxt4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 entries hold the root plus slots 1 to 21; adding a higher slot to the table needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PrireRaNativeAdImgTxt4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[11]
            , (android.widget.Button) bindings[21]
            , (com.smart.system.infostream.ui.combox.ComBoxAdView) bindings[10]
            , (com.smart.system.infostream.ui.combox.ComBoxDownload2) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.smart.system.infostream.widget.SpaceView) bindings[6]
            , (com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout) bindings[3]
            );
        // Clears the root's plain layout tag before setRootTag links this binding to root for
        // later bind calls.
        this.nativeAdContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding with a pending bit and a scheduled rebind once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so earlier bits are discarded and only this one remains.
                mDirtyFlags = 0x2L;
        }
        // The runtime then calls executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the lock matches the one used by the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.clickListener; other ids are ignored with false. A value for
        // that id that is not a listener fails the cast with ClassCastException.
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
        // The listener is kept in the field only, with no dirty bit and no rebind request.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all bits without setting anything on a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
