/*
 * Base type for a data binding over the home weather layout. It exposes nine typed views and a
 * bindable click listener that subclasses apply to their views. The static inflate and bind
 * overloads all go through ViewDataBinding with a binding component, either the default one from
 * DataBindingUtil or one passed in by the caller. The listener is only stored here; setting it,
 * and pushing it to the views, is left to the concrete subclass.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.weather.ui.CustomRecyclerView;
import com.smart.system.weather.widget.MarqueeTextView;

public abstract class PrireRaWeatherActivityHomeWeatherBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnStartApp;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final TextView locationTips;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView tvArea;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0
   * because the layout observes none.
   */
  protected PrireRaWeatherActivityHomeWeatherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, ImageView btnBack, TextView btnStartApp,
      CommonErrorView errorPage, TextView locationTips, CustomRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rootView, MarqueeTextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnStartApp = btnStartApp;
    this.errorPage = errorPage;
    this.locationTips = locationTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvArea = tvArea;
  }

  /**
   * Subclasses store the listener and schedule a rebind that applies it to their clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates detached with no parent, using the default component.
   */
  @NonNull
  public static PrireRaWeatherActivityHomeWeatherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload, but with DataBindingUtil's default component.
   */
  @NonNull
  public static PrireRaWeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrireRaWeatherActivityHomeWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is detached; the component decides which binding
    // adapters apply.
    return ViewDataBinding.<PrireRaWeatherActivityHomeWeatherBinding>inflateInternal(inflater, R.layout.smart_info_weather_activity_home_weather, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PrireRaWeatherActivityHomeWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<PrireRaWeatherActivityHomeWeatherBinding>inflateInternal(inflater, R.layout.smart_info_weather_activity_home_weather, parent, attachToParent, component);
  }

  /**
   * Binds a view already inflated from the home weather layout, using the default component.
   */
  public static PrireRaWeatherActivityHomeWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrireRaWeatherActivityHomeWeatherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves a binding for this layout id, and the result is cast
    // to this type.
    return (PrireRaWeatherActivityHomeWeatherBinding)bind(component, view, R.layout.smart_info_weather_activity_home_weather);
  }
}
