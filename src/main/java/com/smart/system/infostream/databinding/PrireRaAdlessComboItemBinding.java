package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;

/**
 * Data-binding class for R.layout.smart_info_adless_combo_item: one ad-free combo card with its
 * name, prices, tag image and "purchased" mark.
 */
public abstract class PrireRaAdlessComboItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final ImageView discounted;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView purchased;

  /**
   * Views arrive in field order, not in the Impl's slot order. PrireRaAdlessComboItemBindingImpl
   * passes slots 2, 4, 1, 3 and 5 to match.
   */
  protected PrireRaAdlessComboItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView couponPrice, ImageView discounted, TextView name,
      TextView originalPrice, TextView purchased) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponPrice = couponPrice;
    this.discounted = discounted;
    this.name = name;
    this.originalPrice = originalPrice;
    this.purchased = purchased;
  }

  @NonNull
  public static PrireRaAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. The deprecated overloads take the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while smart_info_adless_combo_item maps to this binding class.
    return (PrireRaAdlessComboItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_adless_combo_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrireRaAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root has no parent and is not attached, so it carries no parent layout params until it
    // is added somewhere.
    return (PrireRaAdlessComboItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_adless_combo_item, null, false, component);
  }

  public static PrireRaAdlessComboItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaAdlessComboItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated smart_info_adless_combo_item.
    return (PrireRaAdlessComboItemBinding) bind(component, view, R.layout.smart_info_adless_combo_item);
  }
}
