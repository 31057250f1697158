/*
 * Data-binding implementation for a layout rooted at a RelativeLayout that hands thirteen child
 * views to its superclass and wires one click listener onto three of them. Construction maps the
 * views, clears their tags and calls invalidateAll to schedule a first pass. setClickListener and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock. If any bit was set, it assigns the current listener to
 * the bottom frame, the image view and the fourth image view.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview.HeaderScrollView;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview.StickyLinearLayout;
import com.smart.system.weather.widget.MarqueeTextView;
import com.smart.system.webview.R;

public class InfoFragmentHomeBindingImpl extends InfoFragmentHomeBinding {

    /**
     * There are no included layouts. sViewsWithIds maps a view id to the slot that view occupies
     * in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slots 4 to 13 are found by view id. Slots 0 to 3 are absent from this map, so
        // mapBindings fills them from the views' data-binding tags.
        sViewsWithIds.put(2131296766, 4);
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(2131298229, 6);
        sViewsWithIds.put(2131296779, 7);
        sViewsWithIds.put(2131296778, 8);
        sViewsWithIds.put(com.kwad.sdk.R.id.scrollView, 9);
        sViewsWithIds.put(2131297793, 10);
        sViewsWithIds.put(2131296762, 11);
        sViewsWithIds.put(2131298417, 12);
        sViewsWithIds.put(2131296822, 13);
    }

    public InfoFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index 0 to 13 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private InfoFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (FrameLayout) bindings[1], (ImageView) bindings[2], (StickyLinearLayout) bindings[11], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (HeaderScrollView) bindings[9], (MarqueeTextView) bindings[6], (FrameLayout) bindings[12]);
        // The tags have served their purpose once mapBindings has located these views, so they are
        // cleared. setRootTag then records this binding on the root view.
        this.bottomFrame.setTag(null);
        this.imageView.setTag(null);
        this.fourthImageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x2, so the first executeBindings applies the listener, which is
        // still null at this point.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidateAll or setClickListener, counts as pending until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one handled. Any other id returns false, so the caller knows
        // the value was not applied. A value that is not an OnClickListener fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickHandler) {
        // The field is written before bit 0x1 is set, so a rebind triggered by this call reads the
        // new listener.
        this.mClickListener = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickListener;

        // 0x3 covers both bits, so a new listener (0x1) or a full invalidation (0x2) each reapply
        // the same listener to all three views. For example, the 0x2 set during construction
        // passes a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomFrame.setOnClickListener(clickHandler);
            this.imageView.setOnClickListener(clickHandler);
            this.fourthImageView.setOnClickListener(clickHandler);
        }
    }
}
