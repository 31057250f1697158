/*
 * Gives typed access to the twelve required views of the smart_info_weather_widget_2 layout.
 * inflate adds the layout's views directly into a caller's parent and binds that parent as the
 * root, while bind can also be called on any existing tree. Either way, each view is found once by
 * id and kept in a final field. Construction fails naming the first view that is absent.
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

import java.util.Objects;

public final class PrireRaWeatherWidget2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout aqiContent;

  @NonNull
  public final TextView aqiDescription;

  @NonNull
  public final ImageView aqiImg;

  /**
   * Typed as LinearLayout here, so the element carrying btnBroadcast in this layout must be a
   * LinearLayout. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBroadcast;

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

  private PrireRaWeatherWidget2Binding(@NonNull View rootView, @NonNull LinearLayout aqiContent,
      @NonNull TextView aqiDescription, @NonNull ImageView aqiImg,
      @NonNull LinearLayout btnBroadcast, @NonNull LottieAnimationView hornView,
      @NonNull ProgressBar refreshProgressBar, @NonNull TextView tvError, @NonNull TextView tvOther,
      @NonNull TextView tvRefreshTime, @NonNull TextView tvTemperature,
      @NonNull TextView tvTextSpeech, @NonNull AppCompatTextView tvWeather) {
    this.rootView = rootView;
    this.aqiContent = aqiContent;
    this.aqiDescription = aqiDescription;
    this.aqiImg = aqiImg;
    this.btnBroadcast = btnBroadcast;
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
   * Attaches through the two-argument inflate and binds the parent, so getRoot returns the
   * caller's own ViewGroup. Any children the parent already had are inside the tree bind searches.
   * If the parent already holds views with these ids, for example from an earlier inflate,
   * findViewById may return those instead of the new ones.
   */
  @NonNull
  public static PrireRaWeatherWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_weather_widget_2, parent);
    return bind(parent);
  }

  /**
   * Casts only the found views, never rootView itself. So this works both on the parent from
   * inflate and on a view inflated elsewhere that contains these ids.
   */
  @NonNull
  public static PrireRaWeatherWidget2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids with underscores map to camelCase fields, so aqi_content is looked up here but exposed
      // as aqiContent.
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

      return new PrireRaWeatherWidget2Binding(rootView, aqiContent, aqiDescription, aqiImg,
          btnBroadcast, hornView, refreshProgressBar, tvError, tvOther, tvRefreshTime,
          tvTemperature, tvTextSpeech, tvWeather);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/entry
    // form, so a missing tvOther produces a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
