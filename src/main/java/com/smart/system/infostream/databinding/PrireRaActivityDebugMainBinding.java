/*
 * Declares the data-binding contract for the smart_info_activity_debug_main layout: one Button
 * field and a bindable click listener whose setter a subclass must implement. Each factory fills
 * in the default DataBindingComponent when none is given. It then goes through
 * ViewDataBinding.inflateInternal or bind, which return the concrete binding for this layout id.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;

public abstract class PrireRaActivityDebugMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNativeAd;

  /**
   * Last listener stored by setClickListener. It is null until that runs, and getClickListener
   * returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected PrireRaActivityDebugMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNativeAd = btnNativeAd;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind. The button only
   * gets it when the bindings next execute.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root comes back detached.
    return (PrireRaActivityDebugMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_debug_main, null, false, component);
  }

  @NonNull
  public static PrireRaActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return (PrireRaActivityDebugMainBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_debug_main, root, attachToRoot, component);
  }

  public static PrireRaActivityDebugMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivityDebugMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being this type.
    return (PrireRaActivityDebugMainBinding)bind(component, view, R.layout.smart_info_activity_debug_main);
  }
}
