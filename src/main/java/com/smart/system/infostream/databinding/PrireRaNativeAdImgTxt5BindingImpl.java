/*
 * A concrete binding for the smart_info_native_ad_img_txt_5 layout that finds its views once and
 * keeps a dirty-flag word for rebinds. A static table maps each view id to a slot in an array, and
 * mapBindings fills that array from the view tree. The private constructor then passes the slots
 * to the base class in its parameter order. invalidateAll sets the flag word and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. All
 * three touch mDirtyFlags while holding a lock on this object.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaNativeAdImgTxt5BindingImpl extends PrireRaNativeAdImgTxt5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 22 with no gaps. Slot 0 is left for the root view, which has no
     * entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.thumbCntr, 3);
        sViewsWithIds.put(R.id.videoViewContainer, 4);
        sViewsWithIds.put(R.id.ivThumbBlur, 5);
        sViewsWithIds.put(R.id.ivThumb, 6);
        sViewsWithIds.put(R.id.videoViewClickStub, 7);
        sViewsWithIds.put(R.id.adLogoCntr, 8);
        sViewsWithIds.put(R.id.ivAdLogo, 9);
        sViewsWithIds.put(R.id.tvDesc, 10);
        sViewsWithIds.put(R.id.appPublisherArea, 11);
        sViewsWithIds.put(R.id.tvAppPublisher, 12);
        sViewsWithIds.put(R.id.tvAppVersion, 13);
        sViewsWithIds.put(R.id.appInfoArea, 14);
        sViewsWithIds.put(R.id.tvAppPermission, 15);
        sViewsWithIds.put(R.id.tvAppPermissionDivider, 16);
        sViewsWithIds.put(R.id.tvAppPrivacy, 17);
        sViewsWithIds.put(R.id.tvAppFunctionDivider, 18);
        sViewsWithIds.put(R.id.tvAppFunction, 19);
        sViewsWithIds.put(R.id.comBoxAdView, 20);
        sViewsWithIds.put(R.id.comBoxDownload, 21);
        sViewsWithIds.put(R.id.btnDebug, 22);
    }

    public PrireRaNativeAdImgTxt5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots are the 22 ids in the table plus slot 0 for the root. A new id in the table
        // needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PrireRaNativeAdImgTxt5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot the table gave that id; for example tvTitle is slot 2, so
        // bindings[2] goes to the tvTitle parameter. A wrong slot fails with ClassCastException
        // only when the types differ; otherwise it silently wires the wrong view. Passing 0 local
        // fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout) bindings[11]
            , (android.widget.Button) bindings[22]
            , (com.smart.system.infostream.ui.combox.ComBoxAdView) bindings[20]
            , (com.smart.system.infostream.ui.combox.ComBoxDownload4) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.smart.system.infostream.ui.widget.InfoFrameLayout) bindings[0]
            , (com.smart.system.uikit.widget.CustomFrameLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.smart.system.infostream.widget.SpaceView) bindings[7]
            , (com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout) bindings[4]
            );
        // Clears the root's plain tag before setRootTag stores this binding on the root, so the
        // binding can later be found from that view.
        this.nativeAdContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Only the clickListener id is accepted, and a value of another type throws
        // ClassCastException at the cast. For any other id the method returns false, so a caller
        // can tell the variable is not part of this layout.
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
        // Only stores the field: no flag is set and no rebind is requested, so executeBindings
        // does nothing differently afterwards.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are applied, so running the bindings comes down to clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending as soon as the field exists. The
     * constructor's call to invalidateAll then replaces this value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
