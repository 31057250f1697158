/*
 * Declares the data-binding base type for a settings screen: typed fields for its title, three
 * setting groups, seven setting items, three switch items, an icon image and the root, plus a
 * bindable click handler. The constructor receives views in layout-mapping order and assigns each
 * to a field, and the subclass implements setClickHandler to apply the listener. inflate creates
 * the tree through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

public abstract class InfoActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final SettingGroup groupHeader;

  @NonNull
  public final SettingItem accountItem;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SettingItem cacheItem;

  @NonNull
  public final SettingItem clearItem;

  @NonNull
  public final SettingItem updateItem;

  @NonNull
  public final SettingItem notifyItem;

  @NonNull
  public final SettingItemSwitch notifySwitch;

  @NonNull
  public final SettingItem privacyItem;

  @NonNull
  public final SettingItemSwitch autoSwitch;

  @NonNull
  public final SettingItemSwitch pushSwitch;

  @NonNull
  public final SettingItem aboutItem;

  @NonNull
  public final SettingGroup firstGroup;

  @NonNull
  public final SettingGroup secondGroup;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held here and pushed to the clickable items and switches by the implementation's binding pass,
   * not applied at the moment it is set.
   */
  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Parameter order must match the argument order in the implementation's constructor, which casts
   * each slot of the bindings array; the two are tied by position, not by name.
   */
  protected InfoActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, FrameLayout actionbarLayout, SettingGroup groupHeader,
      SettingItem itemAccount, ImageView itemIcon, SettingItem itemCache, SettingItem itemClear,
      SettingItem itemUpdate, SettingItem itemNotify, SettingItemSwitch itemNotifySwitch,
      SettingItem itemPrivacy, SettingItemSwitch itemAutoSwitch, SettingItemSwitch itemPush,
      SettingItem itemAbout, SettingGroup settingGroup, SettingGroup settingGroup2,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = actionBarTitle;
    this.groupHeader = groupHeader;
    this.accountItem = itemAccount;
    this.iconImage = itemIcon;
    this.cacheItem = itemCache;
    this.clearItem = itemClear;
    this.updateItem = itemUpdate;
    this.notifyItem = itemNotify;
    this.notifySwitch = itemNotifySwitch;
    this.privacyItem = itemPrivacy;
    this.autoSwitch = itemAutoSwitch;
    this.pushSwitch = itemPush;
    this.aboutItem = itemAbout;
    this.firstGroup = settingGroup;
    this.secondGroup = settingGroup2;
    this.rootLayout = rootLayout;
  }

  /**
   * The implementation stores the handler, marks bit 0 dirty and requests a rebind rather than
   * setting listeners at once.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @NonNull
  public static InfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must add the root to a window or container itself.
    return ViewDataBinding.<InfoActivitySettingBinding>inflateInternal(inflater, 2131492954, null, false, bindingComponent);
  }
}
