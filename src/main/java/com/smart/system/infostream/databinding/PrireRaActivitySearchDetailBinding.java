/*
 * Declares the data binding contract for the search detail layout: nine typed view fields plus one
 * bindable click listener, whose setter a subclass implements. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the search detail layout. Unless a component is given, they
 * use the default binding component from DataBindingUtil. The bind overloads take an already
 * inflated view and let the data binding library pick the concrete binding for that layout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.uikit.widget.CommonErrorView;

public abstract class PrireRaActivitySearchDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Read by getClickListener and written by the subclass's setClickListener. Nothing else here
   * assigns it, so it stays null until that setter runs.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected PrireRaActivitySearchDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, ImageButton btnBack, Button btnDebug,
      FrameLayout contentView, CommonErrorView errorPage, LinearLayout llContent,
      PrireRaRecyclerView recyclerView, FrameLayout rootView, SwipeBackLayout swipeBackLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDebug = btnDebug;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  /**
   * PrireRaActivitySearchDetailBindingImpl stores the listener, marks it dirty and requests a
   * rebind. The buttons receive it only when bindings next execute.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same effect as passing a null parent and no attach: the component overload below calls
    // inflateInternal with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrireRaActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the search detail layout through DataBindingUtil and returns the
    // binding made for it. The view is attached only when attachToRoot is true.
    return ViewDataBinding.<PrireRaActivitySearchDetailBinding>inflateInternal(
        inflater, R.layout.smart_info_activity_search_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrireRaActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrireRaActivitySearchDetailBinding>inflateInternal(
        inflater, R.layout.smart_info_activity_search_detail, null, false, component);
  }

  public static PrireRaActivitySearchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivitySearchDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the protected static ViewDataBinding.bind, which maps the layout ID to a binding
    // class. The cast holds only when the view was inflated from the search detail layout.
    return (PrireRaActivitySearchDetailBinding)bind(component, view, R.layout.smart_info_activity_search_detail);
  }
}
