/*
 * Data-binding base for the weather home screen. It holds nine views of
 * weather_activity_home_weather as final fields plus one bindable click listener, and
 * WeatherActivityHomeWeatherBindingImpl applies that listener to the views. The static inflate
 * methods build the binding through ViewDataBinding.inflateInternal with no parent.
 */
package com.smart.sdk.weather.databinding;

import com.smart.sdk.weather.R;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.sdk.weather.ui.CustomRecyclerView;
import com.smart.system.uikit.widget.MarqueeTextView;
import com.smart.system.uikit.widget.CommonErrorView;

public abstract class WeatherActivityHomeWeatherBinding extends ViewDataBinding {

    /**
     * Set through setClickListener and applied to the clickable views when bindings execute.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final CommonErrorView errorPage;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MarqueeTextView marqueeText;

    /**
     * Parameter order differs from field order; callers must pass each view in exactly this
     * parameter order.
     */
    protected WeatherActivityHomeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout actionBar, ImageView iconView, TextView titleText, CommonErrorView errorPage, TextView subtitleText, CustomRecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rootLayout, MarqueeTextView marqueeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.iconView = iconView;
        this.titleText = titleText;
        this.errorPage = errorPage;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.marqueeText = marqueeText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static WeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the globally set default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object component) {
        // Inflated with a null parent and not attached, so the caller must attach the root itself,
        // for example by setting it as content.
        return ViewDataBinding.<WeatherActivityHomeWeatherBinding>inflateInternal(_inflater, R.layout.weather_activity_home_weather, null, false, component);
    }
}
