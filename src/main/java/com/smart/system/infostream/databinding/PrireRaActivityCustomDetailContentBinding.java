/*
 * Declares the typed view references and the one bindable clickListener for the
 * smart_info_activity_custom_detail_content layout, on top of the androidx ViewDataBinding base.
 * Callers get an instance through inflate or bind. Each of these routes to
 * ViewDataBinding.inflateInternal or bind with that layout id, using the default component or one
 * that is passed in. The concrete subclass supplies setClickListener and the view lookup. Each
 * view field is final and set once in the constructor, so it stays fixed for the binding's
 * lifetime.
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
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.search.view.SearchBoxView4;
import com.smart.system.infostream.ui.videoDetail.PullDownEnterFullscreenView;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public abstract class PrireRaActivityCustomDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  @NonNull
  public final PullDownEnterFullscreenView contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SearchBoxView4 searchBoxView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final CustomFrameLayout videoPlayerContainer;

  /**
   * Backing field for the bindable clickListener. It starts null and getClickListener returns it
   * as stored, while the subclass's setClickListener writes it and schedules the rebind that
   * applies it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The views arrive
   * already looked up, in parameter order, and are stored without checks.
   */
  protected PrireRaActivityCustomDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionBar, FrameLayout bottomAdContainer,
      ImageButton btnBack, DetailPageButtonGroup buttonGroup, PullDownEnterFullscreenView contentView,
      CommonErrorView errorPage, FrameLayout llContent, PrireRaRecyclerView recyclerView,
      FrameLayout rootView, SearchBoxView4 searchBoxView, SwipeBackLayout swipeBackLayout,
      CustomFrameLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomAdContainer = bottomAdContainer;
    this.btnBack = btnBack;
    this.buttonGroup = buttonGroup;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.searchBoxView = searchBoxView;
    this.swipeBackLayout = swipeBackLayout;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with the default component. Per the usual LayoutInflater rule, a non-null root
   * supplies layout params, and the tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PrireRaActivityCustomDetailContentBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and must be
   * attached by the caller.
   */
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityCustomDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrireRaActivityCustomDetailContentBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_content, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument form assumes the view came
   * from this layout.
   */
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaActivityCustomDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrireRaActivityCustomDetailContentBinding)bind(component, view, R.layout.smart_info_activity_custom_detail_content);
  }
}
