/*
 * Wraps a data-binding layout whose root and 26 ID'd descendants are located once by mapBindings
 * and passed, in a fixed slot order, to the superclass constructor as typed view references. Slot
 * 0 is the root and slots 1 to 26 come from the sViewsWithIds table. The binding has no observed
 * fields and no binding expressions. Its dirty-flag state is guarded by synchronizing on this:
 * invalidateAll sets a flag and requests a rebind, hasPendingBindings reports whether any flag is
 * set, and executeBindings clears the flags. The one recognised variable, clickListener, is only
 * stored.
 */
package com.smart.system.infostream.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;

public class PrireRaNativeAdRollViewBindingImpl extends PrireRaNativeAdRollViewBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array; the index given here must equal the
     * index the constructor casts for that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.ivAdLogo maps to 10, so the constructor reads bindings[10] and casts it to
        // ImageView; renumbering one side without the other hands the superclass the wrong view or
        // throws ClassCastException.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.thumbCntr, 2);
        sViewsWithIds.put(R.id.videoViewContainer, 3);
        sViewsWithIds.put(R.id.ivThumbBlur, 4);
        sViewsWithIds.put(R.id.ivThumb, 5);
        sViewsWithIds.put(R.id.videoViewClickStub, 6);
        sViewsWithIds.put(R.id.bottomArea, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.adLogoCntr, 9);
        sViewsWithIds.put(R.id.ivAdLogo, 10);
        sViewsWithIds.put(R.id.topArea, 11);
        sViewsWithIds.put(R.id.comBoxDownload, 12);
        sViewsWithIds.put(R.id.appPublisherArea, 13);
        sViewsWithIds.put(R.id.tvAppPublisher, 14);
        sViewsWithIds.put(R.id.tvAppVersion, 15);
        sViewsWithIds.put(R.id.appInfoArea, 16);
        sViewsWithIds.put(R.id.tvAppPermission, 17);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 18);
        sViewsWithIds.put(R.id.tvAppPrivacy, 19);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 20);
        sViewsWithIds.put(R.id.tvAppFunction, 21);
        sViewsWithIds.put(R.id.download, 22);
        sViewsWithIds.put(R.id.tvDesc, 23);
        sViewsWithIds.put(R.id.topRightArea, 24);
        sViewsWithIds.put(R.id.btnMisLike, 25);
        sViewsWithIds.put(R.id.tvCounter, 26);
    }

    public PrireRaNativeAdRollViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: slot 0 for the root plus the 26 slots numbered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private PrireRaNativeAdRollViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which watches
        // nothing; the casts must follow the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (CardView) bindings[1]
            , (LinearLayout) bindings[16]
            , (ComBoxDownAppNameLinearLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[22]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (InfoFrameLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[24]
            , (TextView) bindings[21]
            , (View) bindings[20]
            , (TextView) bindings[17]
            , (View) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[26]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (SpaceView) bindings[6]
            , (CustomChildLpFrameLayout) bindings[3]
            );
        // Clears the tag the layout put on the root container, which mapBindings has already
        // consumed, before setRootTag attaches this binding to the root view.
        this.nativeAdContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the first pending
        // state is exactly 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only bit 0x2 set; hasPendingBindings then
                // returns true until executeBindings resets the field to 0.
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
        // Any variable ID other than clickListener returns false so the caller knows this layout
        // does not declare it.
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
        // Only stores the listener; no dirty bit is set and no rebind is requested.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
