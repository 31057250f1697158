/*
 * Declares the data-binding contract for the smart_info_activity_detail layout. It holds final
 * references to seven views, among them an AdWebView, a SwipeBackLayout and a
 * DetailPageButtonGroup, plus a bindable click listener. A subclass supplies setClickListener. The
 * static inflate and bind overloads add DataBindingUtil's default component when none is passed,
 * then delegate to ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.webview.view.AdWebView;

public abstract class PrireRaActivityDetailBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor from the views the binding located in the
   * layout, and never change afterwards.
   */
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Listener last stored by the subclass's setClickListener. It stays null until then, and
   * getClickListener returns it as is.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable local
   * fields the subclass tracks.
   */
  protected PrireRaActivityDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, AdWebView adWebView, ImageButton btnBack,
      DetailPageButtonGroup buttonGroup, LinearLayout llContent, FrameLayout rootView,
      SwipeBackLayout swipeBackLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.adWebView = adWebView;
    this.btnBack = btnBack;
    this.buttonGroup = buttonGroup;
    this.llContent = llContent;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  /**
   * The implementation decides which of the views receive the listener and when.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attach false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PrireRaActivityDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_detail, null, false, component);
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the root detached when attachToRoot is false. When it is true, root must be non-null
    // so the layout can be added to it.
    return (PrireRaActivityDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.smart_info_activity_detail, root, attachToRoot, component);
  }

  public static PrireRaActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivityDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding returned for smart_info_activity_detail to be this class.
    return (PrireRaActivityDetailBinding)bind(component, view, R.layout.smart_info_activity_detail);
  }
}
