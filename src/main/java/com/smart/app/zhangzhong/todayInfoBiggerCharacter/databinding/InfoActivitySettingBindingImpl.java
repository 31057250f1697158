/*
 * Implements the settings-screen binding: mapBindings fills a seventeen-slot array from the
 * inflated tree, the private constructor casts each slot to the base class's parameters, and
 * executeBindings applies the click handler to eleven views. setClickHandler and invalidateAll set
 * bits in mDirtyFlags under the object lock and request a rebind; executeBindings takes and zeroes
 * the flags under the same lock, then updates views outside it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;
import com.smart.system.webview.R;

public class InfoActivitySettingBindingImpl extends InfoActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * IDs here fill slots 12 to 16, the views without binding tags; slots 0 to 11 come from the
   * layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296299, 12);
    sViewsWithIds.put(R.id.actionBarTitle, 13);
    sViewsWithIds.put(2131296754, 14);
    sViewsWithIds.put(2131296755, 15);
    sViewsWithIds.put(2131296406, 16);
  }

  public InfoActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private InfoActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and the base constructor's parameter order are coupled, e.g. slot 13 becomes the
    // title and slot 0, the root, becomes rootLayout.
    super(bindingComponent, root, 0
        , (TextView) bindings[13]
        , (FrameLayout) bindings[12]
        , (SettingGroup) bindings[16]
        , (SettingItem) bindings[8]
        , (ImageView) bindings[1]
        , (SettingItem) bindings[11]
        , (SettingItem) bindings[5]
        , (SettingItem) bindings[9]
        , (SettingItem) bindings[10]
        , (SettingItemSwitch) bindings[3]
        , (SettingItem) bindings[7]
        , (SettingItemSwitch) bindings[4]
        , (SettingItemSwitch) bindings[2]
        , (SettingItem) bindings[6]
        , (SettingGroup) bindings[14]
        , (SettingGroup) bindings[15]
        , (RelativeLayout) bindings[0]
        );
    // Each view used as a binding target has its mapping tag cleared once it is held in a field.
    this.accountItem.setTag(null);
    this.cacheItem.setTag(null);
    this.clearItem.setTag(null);
    this.iconImage.setTag(null);
    this.notifyItem.setTag(null);
    this.notifySwitch.setTag(null);
    this.privacyItem.setTag(null);
    this.autoSwitch.setTag(null);
    this.pushSwitch.setTag(null);
    this.updateItem.setTag(null);
    this.aboutItem.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Forces the first binding pass so the initial handler, even null, is applied to every
    // clickable view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the initial all-ones value, means a binding pass is still
        // owed.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with bit 1 instead of adding it; that is enough because
        // executeBindings treats either bit the same.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
        // Reading and clearing together under the lock means a handler set during this pass marks
        // the flags again and triggers another pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The field is read once, so every view below receives the same listener even if the field
    // changes mid-pass.
    android.view.View.OnClickListener clickHandler = this.clickHandler;

    if ((dirtyFlags & 0x3L) != 0) {
        this.accountItem.setOnClickListener(clickHandler);
        this.cacheItem.setOnClickListener(clickHandler);
        this.clearItem.setOnClickListener(clickHandler);
        this.iconImage.setOnClickListener(clickHandler);
        this.notifyItem.setOnClickListener(clickHandler);
        this.notifySwitch.setOnClickListener(clickHandler);
        this.privacyItem.setOnClickListener(clickHandler);
        this.autoSwitch.setOnClickListener(clickHandler);
        this.pushSwitch.setOnClickListener(clickHandler);
        this.updateItem.setOnClickListener(clickHandler);
        this.aboutItem.setOnClickListener(clickHandler);
    }
  }
  // bit 0: click handler changed, bit 1: full rebind requested
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
