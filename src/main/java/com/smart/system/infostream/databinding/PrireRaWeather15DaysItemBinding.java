/*
 * Gives typed access to the twelve child views of a layout whose root is a LineChat15DayItemView:
 * two ImageViews, two Space views and eight TextViews. Every inflate overload ends in bind, which
 * resolves each child by id and only then builds the holder. If any child is absent, construction
 * stops and a NullPointerException names the first id not found. getRoot returns the custom root
 * type, so callers can use its own API without casting. The instance holds nothing but these final
 * references.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.weather.ui.LineChat15DayItemView;

public final class PrireRaWeather15DaysItemBinding implements ViewBinding {
  @NonNull
  private final LineChat15DayItemView rootView;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final ImageView nightWeatherIcon;

  @NonNull
  public final Space point1;

  @NonNull
  public final Space point2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayWeather;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final TextView tvMinTemperature;

  @NonNull
  public final TextView tvNightWeather;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindPower;

  /**
   * Private; bind is the only caller, and it passes a non-null value for each of the twelve views.
   */
  private PrireRaWeather15DaysItemBinding(@NonNull LineChat15DayItemView rootView,
      @NonNull ImageView dayWeatherIcon, @NonNull ImageView nightWeatherIcon,
      @NonNull Space point1, @NonNull Space point2, @NonNull TextView tvDate,
      @NonNull TextView tvDayWeather, @NonNull TextView tvMaxTemperature,
      @NonNull TextView tvMinTemperature, @NonNull TextView tvNightWeather,
      @NonNull TextView tvWeek, @NonNull TextView tvWind, @NonNull TextView tvWindPower) {
    this.rootView = rootView;
    this.dayWeatherIcon = dayWeatherIcon;
    this.nightWeatherIcon = nightWeatherIcon;
    this.point1 = point1;
    this.point2 = point2;
    this.tvDate = tvDate;
    this.tvDayWeather = tvDayWeather;
    this.tvMaxTemperature = tvMaxTemperature;
    this.tvMinTemperature = tvMinTemperature;
    this.tvNightWeather = tvNightWeather;
    this.tvWeek = tvWeek;
    this.tvWind = tvWind;
    this.tvWindPower = tvWindPower;
  }

  /**
   * Narrows the ViewBinding return type to LineChat15DayItemView.
   */
  @Override
  @NonNull
  public LineChat15DayItemView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout params come only from the layout file.
   */
  @NonNull
  public static PrireRaWeather15DaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching happens afterwards through addView.
   * That means attachToParent true needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static PrireRaWeather15DaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_15_days_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LineChat15DayItemView at the top of this layout; otherwise the cast in
   * the return throws ClassCastException even when every child is found.
   */
  @NonNull
  public static PrireRaWeather15DaysItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dayWeatherIcon;
      ImageView dayWeatherIcon = rootView.findViewById(id);
      if (dayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.nightWeatherIcon;
      ImageView nightWeatherIcon = rootView.findViewById(id);
      if (nightWeatherIcon == null) {
        break missingId;
      }

      // Space views are required like the others: a layout variant that drops point1 or point2
      // fails binding here.
      id = R.id.point1;
      Space point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      Space point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayWeather;
      TextView tvDayWeather = rootView.findViewById(id);
      if (tvDayWeather == null) {
        break missingId;
      }

      id = R.id.tvMaxTemperature;
      TextView tvMaxTemperature = rootView.findViewById(id);
      if (tvMaxTemperature == null) {
        break missingId;
      }

      id = R.id.tvMinTemperature;
      TextView tvMinTemperature = rootView.findViewById(id);
      if (tvMinTemperature == null) {
        break missingId;
      }

      id = R.id.tvNightWeather;
      TextView tvNightWeather = rootView.findViewById(id);
      if (tvNightWeather == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWind;
      TextView tvWind = rootView.findViewById(id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tvWindPower;
      TextView tvWindPower = rootView.findViewById(id);
      if (tvWindPower == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have succeeded; the argument order must match the
      // private constructor's parameter order.
      return new PrireRaWeather15DaysItemBinding((LineChat15DayItemView) rootView, dayWeatherIcon,
          nightWeatherIcon, point1, point2, tvDate, tvDayWeather, tvMaxTemperature,
          tvMinTemperature, tvNightWeather, tvWeek, tvWind, tvWindPower);
    }
    // The message names only the first missing id in lookup order. If tvWeek and tvWind were both
    // absent, for example, only tvWeek is reported, because id still holds R.id.tvWeek at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
