/*
 * Binds the views of the current-weather layout to typed final fields, so callers can use them
 * without their own lookups. The static bind method looks up each required ID under a given root
 * in a fixed order. If every lookup succeeds it builds an instance holding all the views;
 * otherwise it throws, naming the first ID it could not find. The inflate method inflates the
 * layout straight into the caller's parent and then runs bind on that parent, so the parent
 * becomes the binding's root. Every field is set once in the private constructor, so an instance
 * never changes.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.warning.WeatherWarningView;

import java.util.Objects;

public final class PrireRaWeatherCurWeather2Binding implements ViewBinding {
  /**
   * Root the lookups ran against. For an instance made by inflate, this is the parent that was
   * passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout aqiContent;

  @NonNull
  public final TextView aqiDescription;

  @NonNull
  public final ImageView aqiImg;

  @NonNull
  public final LinearLayout btnBroadcast;

  @NonNull
  public final WeatherWarningView btnWeatherWarning;

  @NonNull
  public final LottieAnimationView hornView;

  @NonNull
  public final ProgressBar refreshProgressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTextSpeech;

  @NonNull
  public final AppCompatTextView tvWeather;

  /**
   * Only bind calls this constructor, and only after checking each argument for null, so every
   * public field can be used without a null check.
   */
  private PrireRaWeatherCurWeather2Binding(@NonNull View rootView,
      @NonNull LinearLayout aqiContent, @NonNull TextView aqiDescription, @NonNull ImageView aqiImg,
      @NonNull LinearLayout btnBroadcast, @NonNull WeatherWarningView btnWeatherWarning,
      @NonNull LottieAnimationView hornView, @NonNull ProgressBar refreshProgressBar,
      @NonNull TextView tvError, @NonNull TextView tvOther, @NonNull TextView tvRefreshTime,
      @NonNull TextView tvTemperature, @NonNull TextView tvTextSpeech,
      @NonNull AppCompatTextView tvWeather) {
    this.rootView = rootView;
    this.aqiContent = aqiContent;
    this.aqiDescription = aqiDescription;
    this.aqiImg = aqiImg;
    this.btnBroadcast = btnBroadcast;
    this.btnWeatherWarning = btnWeatherWarning;
    this.hornView = hornView;
    this.refreshProgressBar = refreshProgressBar;
    this.tvError = tvError;
    this.tvOther = tvOther;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTemperature = tvTemperature;
    this.tvTextSpeech = tvTextSpeech;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds to a hierarchy that already exists. findViewById searches rootView and all of its
   * descendants, so each view may sit at any depth under it.
   */
  @NonNull
  public static PrireRaWeatherCurWeather2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the ID that was just looked up.
    missingId: {
      // The shared id variable is reassigned before each lookup, so the failure path can report
      // exactly which view was absent.
      id = R.id.aqi_content;
      LinearLayout aqiContent = rootView.findViewById(id);
      if (aqiContent == null) {
        break missingId;
      }

      id = R.id.aqi_description;
      TextView aqiDescription = rootView.findViewById(id);
      if (aqiDescription == null) {
        break missingId;
      }

      id = R.id.aqi_img;
      ImageView aqiImg = rootView.findViewById(id);
      if (aqiImg == null) {
        break missingId;
      }

      id = R.id.btnBroadcast;
      LinearLayout btnBroadcast = rootView.findViewById(id);
      if (btnBroadcast == null) {
        break missingId;
      }

      id = R.id.btnWeatherWarning;
      WeatherWarningView btnWeatherWarning = rootView.findViewById(id);
      if (btnWeatherWarning == null) {
        break missingId;
      }

      id = R.id.hornView;
      LottieAnimationView hornView = rootView.findViewById(id);
      if (hornView == null) {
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

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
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

      // Reached only when all thirteen lookups returned a view.
      return new PrireRaWeatherCurWeather2Binding(rootView, aqiContent, aqiDescription, aqiImg,
          btnBroadcast, btnWeatherWarning, hornView, refreshProgressBar, tvError, tvOther,
          tvRefreshTime, tvTemperature, tvTextSpeech, tvWeather);
    }
    // Turns the numeric ID into its resource name for the message. For example, if only tvOther is
    // absent, the first eight checks pass, id equals R.id.tvOther at the break, and the message
    // ends with that entry's name. When several views are absent, only the first in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout as children of parent and returns a binding rooted at parent. There is no
   * attach flag because inflating with a non-null root always attaches the new views to it.
   */
  @NonNull
  public static PrireRaWeatherCurWeather2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_weather_cur_weather2, parent);
    // Binding parent rather than an inflated child means the lookups cover all of parent, so
    // findViewById returns the first matching view it meets, which may be a view that was already
    // in parent.
    return bind(parent);
  }
}
