/*
 * Holds the typed view references and the bindable clickListener for the
 * smart_info_activity_custom_detail_img_text layout, built on the androidx ViewDataBinding base.
 * The static inflate and bind entry points all resolve that layout id through ViewDataBinding,
 * using the default component unless one is passed. The concrete subclass implements
 * setClickListener and maps the views. Compared with the content layout, this one adds btnDebug
 * and has no ad container, fullscreen view or video container, and its contentView and llContent
 * are a plain FrameLayout and LinearLayout.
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

public abstract class PrireRaActivityCustomDetailImgTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  /**
   * btnDebug is bound to the same clickListener as btnBack, so the listener must tell the two
   * apart by view.
   */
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

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SearchBoxView4 searchBoxView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  /**
   * Null until setClickListener runs; getClickListener returns the stored reference.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only stores views that the subclass has resolved. Their order here must match the argument
   * order there, since they arrive as positional casts.
   */
  protected PrireRaActivityCustomDetailImgTextBinding(Object _bindingComponent, View _root,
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

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root; in either case a non-null root
   * supplies layout params.
   */
  @NonNull
  public static PrireRaActivityCustomDetailImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityCustomDetailImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrireRaActivityCustomDetailImgTextBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_img_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must add the returned root to a container.
   */
  @NonNull
  public static PrireRaActivityCustomDetailImgTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrireRaActivityCustomDetailImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrireRaActivityCustomDetailImgTextBinding>inflateInternal(inflater, R.layout.smart_info_activity_custom_detail_img_text, null, false, component);
  }

  public static PrireRaActivityCustomDetailImgTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from smart_info_activity_custom_detail_img_text.
   */
  @Deprecated
  public static PrireRaActivityCustomDetailImgTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrireRaActivityCustomDetailImgTextBinding)bind(component, view, R.layout.smart_info_activity_custom_detail_img_text);
  }
}
