/*
 * Inflates the current-weather row layout and keeps its one required child, a CurrentWeatherView2,
 * next to the LinearLayout root. Both inflate overloads end in bind, so bind is the one place that
 * checks the child exists and throws with its resource name when it does not.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.weather.ui.CurrentWeatherView2;

public final class PrireRaWeatherRvItemCurWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CurrentWeatherView2 curWeather;

  private PrireRaWeatherRvItemCurWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull CurrentWeatherView2 curWeather) {
    this.rootView = rootView;
    this.curWeather = curWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherRvItemCurWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params; whichever container
    // adds the root later decides its layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherRvItemCurWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_rv_item_cur_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherRvItemCurWeatherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.curWeather;
      CurrentWeatherView2 curWeather = rootView.findViewById(id);
      if (curWeather == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout; any other root type throws ClassCastException
      // here, even after the child was found.
      return new PrireRaWeatherRvItemCurWeatherBinding((LinearLayout) rootView, curWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
