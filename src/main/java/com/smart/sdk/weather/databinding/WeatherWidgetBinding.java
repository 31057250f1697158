/*
 * Holds typed references to the weather widget's views, found by id under one root view. inflate
 * adds the layout into a caller-supplied parent and then binds against that parent, while bind can
 * be used on any view tree that already contains the layout. bind looks up every required id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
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

public final class WeatherWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout broadcastButton;

  @NonNull
  public final LottieAnimationView hornAnimation;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView speechText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView temperatureRangeText;

  @NonNull
  public final TextView refreshTimeText;

  @NonNull
  public final AppCompatTextView weatherText;

  @NonNull
  public final TextView windPowerText;

  @NonNull
  public final ProgressBar refreshProgress;

  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  private WeatherWidgetBinding(@NonNull View rootView, @NonNull FrameLayout broadcastButton,
      @NonNull LottieAnimationView hornAnimation, @NonNull ImageView weatherIcon,
      @NonNull ProgressBar refreshProgress, @NonNull TextView errorText,
      @NonNull TextView refreshTimeText, @NonNull TextView temperatureText,
      @NonNull TextView temperatureRangeText, @NonNull TextView speechText,
      @NonNull AppCompatTextView weatherText, @NonNull TextView windPowerText,
      @NonNull LinearLayout v1) {
    this.rootView = rootView;
    this.broadcastButton = broadcastButton;
    this.hornAnimation = hornAnimation;
    this.weatherIcon = weatherIcon;
    this.refreshProgress = refreshProgress;
    this.errorText = errorText;
    this.refreshTimeText = refreshTimeText;
    this.temperatureText = temperatureText;
    this.temperatureRangeText = temperatureRangeText;
    this.speechText = speechText;
    this.weatherText = weatherText;
    this.windPowerText = windPowerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here because the
    // layout has to be attached to something.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent, so the bind(parent) call
    // below finds them by searching parent's subtree.
    inflater.inflate(R.layout.weather_widget_1, parent);
    return bind(parent);
  }

  @NonNull
  public static WeatherWidgetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a view is missing, the failure path after the block
    // knows which id failed.
    int id;
    // Any missing view breaks out of this labeled block to the throw below; only a pass where
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.btnBroadcast;
      FrameLayout broadcastButton = rootView.findViewById(id);
      if (broadcastButton == null) {
        break missingId;
      }

      id = R.id.hornView;
      LottieAnimationView hornAnimation = rootView.findViewById(id);
      if (hornAnimation == null) {
        break missingId;
      }

      id = R.id.iconWeather;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.refreshProgressBar;
      ProgressBar refreshProgress = rootView.findViewById(id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView refreshTimeText = rootView.findViewById(id);
      if (refreshTimeText == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView temperatureText = rootView.findViewById(id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tvTemperatureRange;
      TextView temperatureRangeText = rootView.findViewById(id);
      if (temperatureRangeText == null) {
        break missingId;
      }

      id = R.id.tvTextSpeech;
      TextView speechText = rootView.findViewById(id);
      if (speechText == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      AppCompatTextView weatherText = rootView.findViewById(id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.tvWindPower;
      TextView windPowerText = rootView.findViewById(id);
      if (windPowerText == null) {
        break missingId;
      }

      // This view has to be present for binding to succeed, just like the views that are stored in
      // fields.
      id = R.id.v1;
      LinearLayout v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      return new WeatherWidgetBinding(rootView, broadcastButton, hornAnimation, weatherIcon,
          refreshProgress, errorText, refreshTimeText, temperatureText, temperatureRangeText,
          speechText, weatherText, windPowerText, v1);
    }
    // getResourceName returns the full "package:id/entry" form, so a missing error text view is
    // reported as something like "...:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
