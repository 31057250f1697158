/*
 * Binds the views of the smart_info_weather_widget_1 layout into one object of final fields, so
 * callers read them without repeated lookups. inflate adds the layout's views straight into a
 * parent the caller supplies, and that parent becomes the binding's root. bind is the only caller
 * of the private constructor. inflate adds the views and then hands off to bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

import java.util.Objects;

/**
 * Holds one reference per required view. Because the private constructor is reached only through
 * bind, every field is set and non-null once an instance exists.
 */
public final class PrireRaWeatherWidget1Binding implements ViewBinding {
  /**
   * This is the view passed to bind. Through inflate, it is the caller's parent rather than a view
   * created from the layout.
   */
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

  /**
   * Declared as AppCompatTextView, so the layout element with this id must be that class or a
   * subclass. Otherwise the implicit cast after findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvWeather;

  @NonNull
  public final TextView tvWindPower;

  @NonNull
  public final LinearLayout v1;

  private PrireRaWeatherWidget1Binding(@NonNull View rootView, @NonNull FrameLayout btnBroadcast,
      @NonNull LottieAnimationView hornView, @NonNull ImageView iconWeather,
      @NonNull ProgressBar refreshProgressBar, @NonNull TextView tvError,
      @NonNull TextView tvRefreshTime, @NonNull TextView tvTemperature,
      @NonNull TextView tvTemperatureRange, @NonNull TextView tvTextSpeech,
      @NonNull AppCompatTextView tvWeather, @NonNull TextView tvWindPower, @NonNull LinearLayout v1) {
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
    this.v1 = v1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the new views to a non-null
   * parent, and then binds against the parent itself. The null check comes first because with a
   * null parent nothing would be attached and bind would have no tree to search.
   */
  @NonNull
  public static PrireRaWeatherWidget1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_weather_widget_1, parent);
    return bind(parent);
  }

  /**
   * Searches the whole tree under rootView in a fixed order and stops at the first id not found,
   * so only one missing view is reported even when several are absent. A view found with the wrong
   * type throws ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static PrireRaWeatherWidget1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.v1;
      LinearLayout v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      return new PrireRaWeatherWidget1Binding(rootView, btnBroadcast, hornView, iconWeather,
          refreshProgressBar, tvError, tvRefreshTime, tvTemperature, tvTemperatureRange,
          tvTextSpeech, tvWeather, tvWindPower, v1);
    }
    // For example, if tvError is absent, the four lookups before it succeed, id is left at
    // R.id.tvError, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
