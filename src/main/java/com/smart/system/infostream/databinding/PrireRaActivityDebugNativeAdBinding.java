/*
 * Declares the data-binding contract for smart_info_activity_debug_native_ad. It exposes two
 * FrameLayouts, a Button and two Spinners, plus a bindable click listener whose setter a subclass
 * implements. Every inflate and bind overload without a component supplies DataBindingUtil's
 * default one. All of them end in ViewDataBinding.inflateInternal or bind for this layout id.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;

public abstract class PrireRaActivityDebugNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btnLoadAd;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Spinner spinnerAdId;

  @NonNull
  public final Spinner spinnerAdPosition;

  /**
   * Holds whatever setClickListener last stored. It is null before that, and getClickListener only
   * reads it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view reference is assigned exactly once here and the fields are final, so they cannot be
   * swapped later.
   */
  protected PrireRaActivityDebugNativeAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adViewContainer, Button btnLoadAd, FrameLayout rootView,
      Spinner spinnerAdId, Spinner spinnerAdPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.btnLoadAd = btnLoadAd;
    this.rootView = rootView;
    this.spinnerAdId = spinnerAdId;
    this.spinnerAdPosition = spinnerAdPosition;
  }

  /**
   * The implementation records the listener and requests a rebind. btnLoadAd picks it up during
   * execution.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root itself.
    return (PrireRaActivityDebugNativeAdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_debug_native_ad, null, false, component);
  }

  @NonNull
  public static PrireRaActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which must then be non-null.
    return (PrireRaActivityDebugNativeAdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_debug_native_ad, root, attachToRoot, component);
  }

  public static PrireRaActivityDebugNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivityDebugNativeAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this class.
    return (PrireRaActivityDebugNativeAdBinding)bind(component, view, R.layout.smart_info_activity_debug_native_ad);
  }
}
