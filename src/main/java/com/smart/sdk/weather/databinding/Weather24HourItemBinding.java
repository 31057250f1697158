/*
 * View binding for one hourly item. inflate loads weather_24_hour_item, and bind collects seven
 * child views, three of them Space placeholders, into final fields beside the
 * LineChart24ViewItemView root; it throws when any view is missing.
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

import com.smart.sdk.weather.ui.LineChart24ViewItemView;

public final class Weather24HourItemBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout root must be a LineChart24ViewItemView.
   */
  @NonNull
  private final LineChart24ViewItemView rootView;

  @NonNull
  public final Space point1;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Private: only bind constructs it, once all seven views are found.
   */
  private Weather24HourItemBinding(@NonNull LineChart24ViewItemView rootView, @NonNull Space point1,
      @NonNull Space space1, @NonNull Space space2, @NonNull TextView tvTemperature,
      @NonNull TextView tvTime, @NonNull TextView tvWeather, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.point1 = point1;
    this.space1 = space1;
    this.space2 = space2;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
    this.tvWeather = tvWeather;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public LineChart24ViewItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static Weather24HourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_24_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Weather24HourItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id
    int id;
    // Lookups run in field order and the first null breaks out with id still naming that view.
    // Example: a missing tvTime leaves id at R.id.tvTime after four checks passed.
    missingId: {
      id = R.id.point1;
      Space point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      // A wrong root type surfaces here as ClassCastException rather than the missing-view
      // exception.
      return new Weather24HourItemBinding((LineChart24ViewItemView) rootView, point1, space1,
          space2, tvTemperature, tvTime, tvWeather, weatherIcon);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
