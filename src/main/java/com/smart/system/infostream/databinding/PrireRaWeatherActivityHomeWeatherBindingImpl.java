/*
 * Concrete binding for the home weather layout. It collects the view tree into nine slots and
 * hands the typed views to the base constructor. It then keeps one click listener in step with
 * four of those views. Setting the listener sets a dirty bit and requests a rebind; when the data
 * binding runtime later calls executeBindings, that method snapshots and clears the bits under the
 * object's lock and reapplies the listener if either known bit is set. The constructor's call to
 * invalidateAll forces the first pass, so the views pick up the listener value even if it was
 * never set.
 */
package com.smart.system.infostream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.BR;
import com.smart.system.infostream.R;

public class PrireRaWeatherActivityHomeWeatherBindingImpl extends PrireRaWeatherActivityHomeWeatherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.errorPage, 8);
    }

    /**
     * 9 is the slot count, one slot for each view this binding refers to, indices 0 through 8.
     */
    public PrireRaWeatherActivityHomeWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects; the order of the bindings
     * indices must match its parameter order.
     */
    private PrireRaWeatherActivityHomeWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.smart.system.weather.ui.CustomRecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.smart.system.weather.widget.MarqueeTextView) bindings[2]
            );
        // Clears the markers mapBindings used to locate these five views, so those markers do not
        // stay on the views.
        this.btnBack.setTag(null);
        this.btnStartApp.setTag(null);
        this.locationTips.setTag(null);
        this.rootView.setTag(null);
        this.tvArea.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on the same view
        // finds this instance instead of creating another.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with just
        // 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; executeBindings tests 0x3, so this bit on its
                // own is enough to reapply the listener.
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
        // Only BR.clickListener is recognised; any other variable id leaves state unchanged and
        // returns false.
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
        // The field is written before the dirty bit is set, so any binding pass that sees bit 0x1
        // reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.clickListener, then asks for a rebind so the views get the new
        // listener.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, since the local field count is 0, so a field change never
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset while holding the lock. If setClickListener runs during
        // this pass, it sets a fresh bit and requests its own rebind, so that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both the listener bit and the invalidate bit. A null listener removes the
        // handler from all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(clickListener);
            this.btnStartApp.setOnClickListener(clickListener);
            this.locationTips.setOnClickListener(clickListener);
            this.tvArea.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
