/*
 * Declares the data-binding holder for the web native detail activity layout. It keeps eleven
 * typed child views and one bindable click listener, on top of ViewDataBinding. It does no view
 * lookups of its own: inflate delegates to ViewDataBinding.inflateInternal and bind to
 * ViewDataBinding's bind. Those produce the binding object for this layout, and the result is cast
 * to this type. The forms without a component pass DataBindingUtil's default component, and the
 * deprecated overloads take one explicitly.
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
import com.smart.system.infostream.search.view.SearchBoxView4;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.uikit.widget.CommonErrorView;

public abstract class PrireRaActivityWebNativeDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  /**
   * A public child view given as its own constructor argument, separate from the _root handed to
   * the superclass.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SearchBoxView4 searchBoxView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Holds the click listener last set through the binding; getClickListener returns null until a
   * listener has been set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Protected, so only a subclass can construct it; the view arguments are stored as given, with
   * no null checks here.
   */
  protected PrireRaActivityWebNativeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionBar, ImageButton btnBack, Button btnDebug,
      DetailPageButtonGroup buttonGroup, FrameLayout contentView, CommonErrorView errorPage,
      LinearLayout llContent, PrireRaRecyclerView recyclerView, FrameLayout rootView,
      SearchBoxView4 searchBoxView, SwipeBackLayout swipeBackLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDebug = btnDebug;
    this.buttonGroup = buttonGroup;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.searchBoxView = searchBoxView;
    this.swipeBackLayout = swipeBackLayout;
  }

  /**
   * Abstract, so a subclass decides how the listener is stored and applied to the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrireRaActivityWebNativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrireRaActivityWebNativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrireRaActivityWebNativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; attachToRoot is
    // passed through, so the inflater may attach the tree itself.
    return ViewDataBinding.<PrireRaActivityWebNativeDetailBinding>inflateInternal(
        inflater, R.layout.smart_info_activity_web_native_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrireRaActivityWebNativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<PrireRaActivityWebNativeDetailBinding>inflateInternal(
        inflater, R.layout.smart_info_activity_web_native_detail, null, false, component);
  }

  public static PrireRaActivityWebNativeDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivityWebNativeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the binding that ViewDataBinding's bind produces for this layout id to be
    // this type or a subclass of it.
    return (PrireRaActivityWebNativeDetailBinding)bind(component, view, R.layout.smart_info_activity_web_native_detail);
  }
}
