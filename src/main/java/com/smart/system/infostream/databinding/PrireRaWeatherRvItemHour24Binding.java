/*
 * Binds the hour24 row layout: a LineChart24View, sunrise and sunset image/text pairs, a title
 * divider and a title TextView, all under a LinearLayout root. Creation always ends in bind, which
 * looks up the seven ids one after another and stops at the first null. A binding is built only
 * when every id resolves, so each public final field is non-null for as long as the binding
 * exists.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.weather.ui.LineChart24View;

public final class PrireRaWeatherRvItemHour24Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart24View lineChart;

  @NonNull
  public final ImageView sunriseImg;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final ImageView sunsetImg;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvTitle;

  private PrireRaWeatherRvItemHour24Binding(@NonNull LinearLayout rootView,
      @NonNull LineChart24View lineChart, @NonNull ImageView sunriseImg,
      @NonNull TextView sunriseText, @NonNull ImageView sunsetImg, @NonNull TextView sunsetText,
      @NonNull View titleLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.sunriseImg = sunriseImg;
    this.sunriseText = sunriseText;
    this.sunsetImg = sunsetImg;
    this.sunsetText = sunsetText;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherRvItemHour24Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherRvItemHour24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_rv_item_hour24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherRvItemHour24Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.lineChart;
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the tree matches; if an id appears more than once, the first match in traversal order is
      // bound.
      LineChart24View lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.sunrise_img;
      ImageView sunriseImg = rootView.findViewById(id);
      if (sunriseImg == null) {
        break missingId;
      }

      id = R.id.sunrise_text;
      TextView sunriseText = rootView.findViewById(id);
      if (sunriseText == null) {
        break missingId;
      }

      // Lookups stop at the first failure: with sunset_img and sunset_text both missing, only
      // sunset_img is reported, and once it is present the next bind reports sunset_text.
      id = R.id.sunset_img;
      ImageView sunsetImg = rootView.findViewById(id);
      if (sunsetImg == null) {
        break missingId;
      }

      id = R.id.sunset_text;
      TextView sunsetText = rootView.findViewById(id);
      if (sunsetText == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; sunriseImg/sunsetImg and
      // sunriseText/sunsetText share types, so swapping a pair still compiles but binds the wrong
      // views.
      return new PrireRaWeatherRvItemHour24Binding((LinearLayout) rootView, lineChart, sunriseImg,
          sunriseText, sunsetImg, sunsetText, titleLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
