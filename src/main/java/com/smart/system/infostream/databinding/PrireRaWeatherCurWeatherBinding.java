/*
 * Gives typed access to the views of the other current-weather layout. It follows the same
 * lookup-or-throw scheme, over twelve IDs that include a temperature range, wind power and a
 * weather icon. Its inflate method, like the other current-weather binding, adds the layout's
 * views directly to a caller's parent and binds that parent. After construction all fields are
 * final, and each holds a non-null view.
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

public final class PrireRaWeatherCurWeatherBinding implements ViewBinding {
  /**
   * Root passed to bind. When the binding comes from inflate, this is the parent the layout was
   * inflated into.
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

  @NonNull
  public final AppCompatTextView tvWeather;

  @NonNull
  public final TextView tvWindPower;

  @NonNull
  public final LinearLayout v1;

  /**
   * Private, so bind is the only way to create an instance. Argument order must match the order of
   * the constructor call in bind.
   */
  private PrireRaWeatherCurWeatherBinding(@NonNull View rootView,
      @NonNull FrameLayout btnBroadcast, @NonNull LottieAnimationView hornView,
      @NonNull ImageView iconWeather, @NonNull ProgressBar refreshProgressBar,
      @NonNull TextView tvError, @NonNull TextView tvRefreshTime, @NonNull TextView tvTemperature,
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
    this.v1 = v1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves each ID with findViewById, whose generic return is cast to the local variable's type.
   * A view that exists under an ID but has another class therefore fails with a ClassCastException
   * at that assignment, not with the missing-view exception.
   */
  @NonNull
  public static PrireRaWeatherCurWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks here, leaving id set to the ID whose lookup returned null.
    missingId: {
      // Lookups run in a fixed order, and the first absent view stops the sequence.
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

      // Reached only after all twelve views were found.
      return new PrireRaWeatherCurWeatherBinding(rootView, btnBroadcast, hornView, iconWeather,
          refreshProgressBar, tvError, tvRefreshTime, tvTemperature, tvTemperatureRange,
          tvTextSpeech, tvWeather, tvWindPower, v1);
    }
    // Example: if v1 is the only absent view, the eleven earlier lookups succeed, id is R.id.v1
    // when the block is left, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Attaches the inflated views to parent, then binds parent itself, so getRoot returns parent.
   */
  @NonNull
  public static PrireRaWeatherCurWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflating, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_weather_cur_weather, parent);
    return bind(parent);
  }
}
