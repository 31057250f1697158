package com.smart.sdk.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.sdk.weather.R;
import com.smart.sdk.weather.ui.LineChat15DayItemView;

/**
 * Views of one day column of the 15-day chart: day name, date, day weather and icon, high temperature and its marker, low marker and temperature, night icon and weather, wind.
 */
public final class DayItemBinding implements ViewBinding {
  @NonNull
  public final LineChat15DayItemView rootView;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayWeather;

  @NonNull
  public final ImageView ivDayIcon;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final Space point1;

  @NonNull
  public final Space point2;

  @NonNull
  public final TextView tvLowTemp;

  @NonNull
  public final ImageView ivNightIcon;

  @NonNull
  public final TextView tvNightWeather;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindPower;

  public DayItemBinding(@NonNull LineChat15DayItemView rootView, @NonNull TextView tvDayName, @NonNull TextView tvDate, @NonNull TextView tvDayWeather, @NonNull ImageView ivDayIcon, @NonNull TextView tvHighTemp, @NonNull Space point1, @NonNull Space point2, @NonNull TextView tvLowTemp, @NonNull ImageView ivNightIcon, @NonNull TextView tvNightWeather, @NonNull TextView tvWindDirection, @NonNull TextView tvWindPower) {
    this.rootView = rootView;
    this.tvDayName = tvDayName;
    this.tvDate = tvDate;
    this.tvDayWeather = tvDayWeather;
    this.ivDayIcon = ivDayIcon;
    this.tvHighTemp = tvHighTemp;
    this.point1 = point1;
    this.point2 = point2;
    this.tvLowTemp = tvLowTemp;
    this.ivNightIcon = ivNightIcon;
    this.tvNightWeather = tvNightWeather;
    this.tvWindDirection = tvWindDirection;
    this.tvWindPower = tvWindPower;
  }

  @Override
  @NonNull
  public LineChat15DayItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvDayName";
      TextView tvDayName = rootView.findViewById(R.id.tvDayName);
      if (tvDayName == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvDayWeather";
      TextView tvDayWeather = rootView.findViewById(R.id.tvDayWeather);
      if (tvDayWeather == null) {
        break missingId;
      }

      missingId = "ivDayIcon";
      ImageView ivDayIcon = rootView.findViewById(R.id.ivDayIcon);
      if (ivDayIcon == null) {
        break missingId;
      }

      missingId = "tvHighTemp";
      TextView tvHighTemp = rootView.findViewById(R.id.tvHighTemp);
      if (tvHighTemp == null) {
        break missingId;
      }

      missingId = "point1";
      Space point1 = rootView.findViewById(R.id.point1);
      if (point1 == null) {
        break missingId;
      }

      missingId = "point2";
      Space point2 = rootView.findViewById(R.id.point2);
      if (point2 == null) {
        break missingId;
      }

      missingId = "tvLowTemp";
      TextView tvLowTemp = rootView.findViewById(R.id.tvLowTemp);
      if (tvLowTemp == null) {
        break missingId;
      }

      missingId = "ivNightIcon";
      ImageView ivNightIcon = rootView.findViewById(R.id.ivNightIcon);
      if (ivNightIcon == null) {
        break missingId;
      }

      missingId = "tvNightWeather";
      TextView tvNightWeather = rootView.findViewById(R.id.tvNightWeather);
      if (tvNightWeather == null) {
        break missingId;
      }

      missingId = "tvWindDirection";
      TextView tvWindDirection = rootView.findViewById(R.id.tvWindDirection);
      if (tvWindDirection == null) {
        break missingId;
      }

      missingId = "tvWindPower";
      TextView tvWindPower = rootView.findViewById(R.id.tvWindPower);
      if (tvWindPower == null) {
        break missingId;
      }

      return new DayItemBinding((LineChat15DayItemView) rootView, tvDayName, tvDate, tvDayWeather, ivDayIcon, tvHighTemp, point1, point2, tvLowTemp, ivNightIcon, tvNightWeather, tvWindDirection, tvWindPower);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
