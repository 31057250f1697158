/*
 * Concrete home-screen binding. It maps the layout's views into slots, hands them to the base
 * fields, and applies the click listener to the icon, title, subtitle and marquee views whenever
 * it changes. Two dirty bits drive rebinding: 0x1 for a new listener and 0x2 for a full
 * invalidate.
 */
package com.smart.sdk.weather.databinding;

import com.smart.sdk.weather.R;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.smart.sdk.weather.BR;

public class WeatherActivityHomeWeatherBindingImpl extends WeatherActivityHomeWeatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with plain ids get slots 5 to 8, and slots 0 to 4 go to views found by their
        // binding tags; the constructor casts by these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.errorPage, 8);
    }

    public WeatherActivityHomeWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the five tagged views plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WeatherActivityHomeWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.smart.system.uikit.widget.CommonErrorView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.smart.sdk.weather.ui.CustomRecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.smart.system.uikit.widget.MarqueeTextView) bindings[2]
            );
        // Clears the binding tags on the mapped views.
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.marqueeText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first binding pass applies the listener, even while
        // it is still null.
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
        // clickListener is the only variable of this layout; any other id returns false and
        // changes nothing.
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
            // Marks flag 0x1 and asks for a rebind, so the listener reaches the views on the next
            // binding pass rather than at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both flags. Example: setClickListener sets 0x1, and the pass copies 0x1
        // and resets the field to 0. Since 0x1 & 0x3 is nonzero, all four views get the listener,
        // and hasPendingBindings then returns false.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
            this.marqueeText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
