/*
 * Concrete binding for smart_info_native_ad_txt_img_3. The public constructor maps the view tree
 * into a 22-slot array using the sViewsWithIds table, then hands each slot, cast, to the parent
 * constructor. Binding state is one long of dirty flags, always read and written while
 * synchronized on this. invalidateAll sets the flags, hasPendingBindings tests them, and
 * executeBindings clears them. The click listener is only stored, and executeBindings does nothing
 * beyond clearing the flags.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaNativeAdTxtImg3BindingImpl extends PrireRaNativeAdTxtImg3Binding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which needs no
     * entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.comBoxAdView, 3);
        sViewsWithIds.put(R.id.appPublisherArea, 4);
        sViewsWithIds.put(R.id.tvAppPublisher, 5);
        sViewsWithIds.put(R.id.tvAppVersion, 6);
        sViewsWithIds.put(R.id.appInfoArea, 7);
        sViewsWithIds.put(R.id.tvAppPermission, 8);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 9);
        sViewsWithIds.put(R.id.tvAppPrivacy, 10);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 11);
        sViewsWithIds.put(R.id.tvAppFunction, 12);
        sViewsWithIds.put(R.id.comBoxDownload, 13);
        sViewsWithIds.put(R.id.thumbCntr, 14);
        sViewsWithIds.put(R.id.videoViewContainer, 15);
        sViewsWithIds.put(R.id.ivThumbBlur, 16);
        sViewsWithIds.put(R.id.ivThumb, 17);
        sViewsWithIds.put(R.id.videoViewClickStub, 18);
        sViewsWithIds.put(R.id.adLogoCntr, 19);
        sViewsWithIds.put(R.id.ivAdLogo, 20);
        sViewsWithIds.put(R.id.btnDebug, 21);
    }

    public PrireRaNativeAdTxtImg3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: slot 0 for the root plus slots 1 through 21 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PrireRaNativeAdTxtImg3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. Each slot follows the table; for example,
        // R.id.adLogoCntr maps to 19, so bindings[19] becomes the adLogoCntr argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[4]
            , (android.widget.Button) bindings[21]
            , (com.smart.system.infostream.ui.combox.ComBoxAdView) bindings[3]
            , (com.smart.system.infostream.ui.combox.ComBoxDownload2) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.smart.system.infostream.widget.SpaceView) bindings[18]
            , (com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout) bindings[15]
            );
        // Clears the root's plain tag now that the views are mapped. setRootTag then attaches this
        // binding to the root so it can be found from the view.
        this.nativeAdContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than combining them, so any bits set earlier are
                // dropped.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only a non-zero flag word counts as pending. There are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickListener is known. A wrong value type throws ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Sets no dirty flag and requests no rebind, so nothing is refreshed by this call alone.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock means hasPendingBindings reports false after this runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
