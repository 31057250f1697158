/*
 * Declares the data-binding base type for an about screen: typed references to its logo image, two
 * setting items, a setting group and the root RelativeLayout, plus a bindable click handler.
 * Concrete subclasses receive all views from the data-binding mapper and implement setClickHandler
 * to push the listener onto the views. inflate goes through ViewDataBinding.inflateInternal with
 * the default binding component.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;

public abstract class InfoActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SettingItem feedbackItem;

  @NonNull
  public final SettingItem aboutItem;

  @NonNull
  public final SettingGroup settingGroup;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bindable listener that the implementation applies to the clickable views on its next binding
   * pass; a null value removes their listeners.
   */
  @Bindable
  protected View.OnClickListener clickHandler;

  protected InfoActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, FrameLayout actionbarLayout, ImageView logoImage,
      SettingItem feedbackItem, SettingItem aboutItem, LinearLayout linearLayout,
      SettingGroup settingGroup, RelativeLayout rootLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.feedbackItem = feedbackItem;
    this.aboutItem = aboutItem;
    this.settingGroup = settingGroup;
    this.rootLayout = rootLayout;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @NonNull
  public static InfoActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and no attach, so the returned binding's root stays detached until the
    // caller adds it.
    return ViewDataBinding.<InfoActivityAboutBinding>inflateInternal(inflater, 2131492943, null, false, bindingComponent);
  }
}
