/*
 * Gives typed access to the views of the weather_cur_weather layout, which include a broadcast
 * control, a refresh indicator and several text fields. inflate puts the layout's views directly
 * into a caller-supplied parent, and that parent then becomes the binding's root, so the binding
 * has no separately inflated root of its own. bind resolves each required view in a fixed order
 * and stops at the first one it cannot find.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.sdk.weather.R;

public final class CurWeatherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnBroadcast;

  @NonNull
  public final LottieAnimationView hornView;

  @NonNull
  public final ImageView iconWeather;

  @NonNull
  public final ProgressBar refreshProgressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureRange;

  @NonNull
  public final TextView tvTextSpeech;

  @NonNull
  public final AppCompatTextView tvWeather;

  @NonNull
  public final TextView tvWindPower;

  private CurWeatherBinding(@NonNull View rootView, @NonNull FrameLayout btnBroadcast,
      @NonNull LottieAnimationView hornView, @NonNull ImageView iconWeather,
      @NonNull ProgressBar refreshProgressBar, @NonNull TextView tvError,
      @NonNull TextView tvRefreshTime, @NonNull TextView tvTemperature,
      @NonNull TextView tvTemperatureRange, @NonNull TextView tvTextSpeech,
      @NonNull AppCompatTextView tvWeather, @NonNull TextView tvWindPower,
      @NonNull LinearLayout v1) {
    this.rootView = rootView;
    this.btnBroadcast = btnBroadcast;
    this.hornView = hornView;
    this.iconWeather = iconWeather;
    this.refreshProgressBar = refreshProgressBar;
    this.tvError = tvError;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureRange = tvTemperatureRange;
    this.tvTextSpeech = tvTextSpeech;
    this.tvWeather = tvWeather;
    this.tvWindPower = tvWindPower;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CurWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are attached to it and bind
    // then searches it. Without a parent there is nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent. No
    // addView call is needed afterwards, and the returned view is not used.
    inflater.inflate(R.layout.weather_cur_weather, parent);
    // bind searches the whole parent, so every required id must be found somewhere beneath it.
    return bind(parent);
  }

  @NonNull
  public static CurWeatherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first missing id ends the block. The exception
      // therefore names only that id, even when several views are absent.
      id = R.id.btnBroadcast;
      FrameLayout btnBroadcast = rootView.findViewById(id);
      if (btnBroadcast == null) {
        break missingId;
      }

      id = R.id.hornView;
      LottieAnimationView hornView = rootView.findViewById(id);
      if (hornView == null) {
        break missingId;
      }

      id = R.id.iconWeather;
      ImageView iconWeather = rootView.findViewById(id);
      if (iconWeather == null) {
        break missingId;
      }

      id = R.id.refreshProgressBar;
      ProgressBar refreshProgressBar = rootView.findViewById(id);
      if (refreshProgressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTemperatureRange;
      TextView tvTemperatureRange = rootView.findViewById(id);
      if (tvTemperatureRange == null) {
        break missingId;
      }

      id = R.id.tvTextSpeech;
      TextView tvTextSpeech = rootView.findViewById(id);
      if (tvTextSpeech == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      AppCompatTextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tvWindPower;
      TextView tvWindPower = rootView.findViewById(id);
      if (tvWindPower == null) {
        break missingId;
      }

      // v1 is checked like the other views, so a layout that lacks it is rejected.
      id = R.id.v1;
      LinearLayout v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View subclass is accepted as the root, including
      // the parent given to inflate.
      return new CurWeatherBinding(rootView, btnBroadcast, hornView, iconWeather, refreshProgressBar,
          tvError, tvRefreshTime, tvTemperature, tvTemperatureRange, tvTextSpeech, tvWeather,
          tvWindPower, v1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
