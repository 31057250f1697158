/*
 * Gives typed access to the seven child views of a layout whose root is a LineChart24ViewItemView:
 * three Space views, three TextViews and an ImageView. Every inflate path ends in bind, which
 * checks each child by id in a fixed order before it builds the holder. A missing child stops
 * construction with a NullPointerException that names its id. getRoot returns the custom root
 * type. The class keeps only the final references it was built with.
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
import com.smart.system.weather.ui.LineChart24ViewItemView;

public final class PrireRaWeather24HourItemBinding implements ViewBinding {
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
   * Private; reached only from bind, after every lookup has returned a non-null view.
   */
  private PrireRaWeather24HourItemBinding(@NonNull LineChart24ViewItemView rootView,
      @NonNull Space point1, @NonNull Space space1, @NonNull Space space2,
      @NonNull TextView tvTemperature, @NonNull TextView tvTime, @NonNull TextView tvWeather,
      @NonNull ImageView weatherIcon) {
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

  /**
   * Passes a null parent and false, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static PrireRaWeather24HourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does that when asked, so attachToParent true needs a
   * non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static PrireRaWeather24HourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_24_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LineChart24ViewItemView, or the cast in the return throws
   * ClassCastException. The three Space children are required, just as the text and image views
   * are.
   */
  @NonNull
  public static PrireRaWeather24HourItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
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

      // Reached only once all seven lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new PrireRaWeather24HourItemBinding((LineChart24ViewItemView) rootView, point1,
          space1, space2, tvTemperature, tvTime, tvWeather, weatherIcon);
    }
    // After a break, id is the one that failed; for example, a missing space2 gives a message
    // ending in the resource name of R.id.space2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
