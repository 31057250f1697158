/*
 * View binding for one row of the 15-day forecast. inflate loads the weather_15_days_item layout,
 * and bind looks up twelve child views by id and keeps them in final fields next to the
 * LineChat15DayItemView root. Callers get typed views without repeated findViewById calls. bind
 * throws if any required view is absent or the root has another type.
 */
package com.smart.sdk.weather.databinding;

import com.smart.sdk.weather.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.smart.sdk.weather.ui.LineChat15DayItemView;

public final class Weather15DaysItemBinding implements ViewBinding {
  /**
   * Typed as LineChat15DayItemView, so the layout's root must be that view class.
   */
  @NonNull
  private final LineChat15DayItemView rootView;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final ImageView nightWeatherIcon;

  /**
   * Space views draw nothing, yet bind requires them just like the visible views.
   */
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
   * Private: instances come only from bind, after every lookup succeeded.
   */
  private Weather15DaysItemBinding(@NonNull LineChat15DayItemView rootView,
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

  @Override
  @NonNull
  public LineChat15DayItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static Weather15DaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root by hand keeps the parent's layout
    // params while bind starts from the item's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weather_15_days_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weather15DaysItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the end means all twelve views were found.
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

      // The cast throws ClassCastException if the root is some other view type.
      return new Weather15DaysItemBinding((LineChat15DayItemView) rootView, dayWeatherIcon,
          nightWeatherIcon, point1, point2, tvDate, tvDayWeather, tvMaxTemperature,
          tvMinTemperature, tvNightWeather, tvWeek, tvWind, tvWindPower);
    }
    // Example: if tvWeek is absent, the lookups up to tvNightWeather pass and id is R.id.tvWeek at
    // the break. getResourceName then turns it into its package:id/tvWeek name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
