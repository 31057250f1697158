/*
 * Turns one list-row layout into an object holding its child views: inflate builds the row from
 * weather_rv_item_cur_weather and passes the root to bind. bind looks up seven children by id and
 * stores them in final fields, so callers do not have to call findViewById again. A missing id
 * ends binding with a NullPointerException naming that id. A root that is not a LinearLayout fails
 * the cast with ClassCastException.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.sdk.weather.R;
import com.smart.sdk.weather.ui.CurrentWeatherView;
import com.smart.system.uikit.widget.MarqueeTextView;

/**
 * Holds views of the weather_rv_item_cur_weather row, including the custom CurrentWeatherView and
 * MarqueeTextView.
 */
public final class CurWeatherItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View, so getRoot hands back the narrower type; bind's cast
   * has already enforced it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView aqiDescription;

  @NonNull
  public final ImageView aqiImg;

  @NonNull
  public final LinearLayout areaAqi;

  @NonNull
  public final LinearLayout areaTomorrowContrast;

  @NonNull
  public final CurrentWeatherView curWeather;

  @NonNull
  public final TextView tvSensoryTemperature;

  @NonNull
  public final TextView tvTomorrowContrast;

  /**
   * Private, so every instance comes from bind, which passes only views it has just found to be
   * non-null.
   */
  private CurWeatherItemBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView aqiDescription, @NonNull ImageView aqiImg,
      @NonNull LinearLayout areaAqi, @NonNull LinearLayout areaTomorrowContrast,
      @NonNull CurrentWeatherView curWeather, @NonNull TextView tvSensoryTemperature,
      @NonNull TextView tvTomorrowContrast) {
    this.rootView = rootView;
    this.aqiDescription = aqiDescription;
    this.aqiImg = aqiImg;
    this.areaAqi = areaAqi;
    this.areaTomorrowContrast = areaTomorrowContrast;
    this.curWeather = curWeather;
    this.tvSensoryTemperature = tvSensoryTemperature;
    this.tvTomorrowContrast = tvTomorrowContrast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.weather_rv_item_cur_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first one missing is the one reported, even if later
   * ones are missing too.
   */
  @NonNull
  public static CurWeatherItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The labeled block replaces nested ifs: each break skips the return and lands on the shared
    // error path below.
    missingId: {
      id = R.id.aqiDescription;
      MarqueeTextView aqiDescription = rootView.findViewById(id);
      if (aqiDescription == null) {
        break missingId;
      }

      id = R.id.aqiImg;
      ImageView aqiImg = rootView.findViewById(id);
      if (aqiImg == null) {
        break missingId;
      }

      id = R.id.areaAqi;
      LinearLayout areaAqi = rootView.findViewById(id);
      if (areaAqi == null) {
        break missingId;
      }

      id = R.id.areaTomorrowContrast;
      LinearLayout areaTomorrowContrast = rootView.findViewById(id);
      if (areaTomorrowContrast == null) {
        break missingId;
      }

      id = R.id.curWeather;
      // The lookup returns whatever view has this id, so a view that is not a CurrentWeatherView
      // fails with ClassCastException, not the missing-view message.
      CurrentWeatherView curWeather = rootView.findViewById(id);
      if (curWeather == null) {
        break missingId;
      }

      id = R.id.tvSensoryTemperature;
      TextView tvSensoryTemperature = rootView.findViewById(id);
      if (tvSensoryTemperature == null) {
        break missingId;
      }

      id = R.id.tvTomorrowContrast;
      TextView tvTomorrowContrast = rootView.findViewById(id);
      if (tvTomorrowContrast == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new CurWeatherItemBinding((LinearLayout) rootView, aqiDescription, aqiImg, areaAqi,
          areaTomorrowContrast, curWeather, tvSensoryTemperature, tvTomorrowContrast);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // areaAqi is absent, id is R.id.areaAqi and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
