/*
 * Implements the about-screen binding: mapBindings fills a nine-slot array from the inflated tree,
 * the constructor hands those views to the base class, and executeBindings applies the click
 * handler to the logo image and both setting items. setClickHandler and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind; executeBindings takes and clears the
 * flags under that lock before updating views.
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
import android.widget.TextView;

import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.webview.R;

public class InfoActivityAboutBindingImpl extends InfoActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 4 to 8 to views found by resource ID; slots 0 to 3, the root and the three click
   * targets, are filled from the layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296299, 4);
    sViewsWithIds.put(R.id.actionBarTitle, 5);
    sViewsWithIds.put(2131296753, 6);
    sViewsWithIds.put(2131296754, 7);
    sViewsWithIds.put(2131298187, 8);
  }

  public InfoActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private InfoActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the order of the base constructor's parameters, e.g. slot 5 becomes the
    // title TextView and slot 0 becomes rootLayout.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[1]
        , (SettingItem) bindings[2]
        , (SettingItem) bindings[3]
        , (LinearLayout) bindings[6]
        , (SettingGroup) bindings[7]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[8]
        );
    this.logoImage.setTag(null);
    this.feedbackItem.setTag(null);
    this.aboutItem.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass applies the current handler, even if it is
    // null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable ID 1 is handled; any other ID returns false so the caller knows it was not
    // applied.
    if (1 == variableId) {
      setClickHandler((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
    android.view.View.OnClickListener clickHandler = this.clickHandler;

    // Mask 0x3 covers both bits, e.g. flags 1 after setClickHandler or 2 after invalidateAll each
    // reset all three listeners.
    if ((dirtyFlags & 0x3L) != 0) {
        this.logoImage.setOnClickListener(clickHandler);
        this.feedbackItem.setOnClickListener(clickHandler);
        this.aboutItem.setOnClickListener(clickHandler);
    }
  }
  // bit 0: click handler changed, bit 1: full rebind requested
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
