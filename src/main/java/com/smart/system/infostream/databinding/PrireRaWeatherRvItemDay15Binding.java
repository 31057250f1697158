/*
 * Binds the day15 row layout: a LineChart15DaysWeatherView, a title divider View and a title
 * TextView under a LinearLayout root. inflate creates the tree, adds it to a parent if asked, then
 * calls bind. bind resolves the three ids in a fixed order and returns a binding holding all of
 * them, or throws naming the first id not found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.weather.ui.LineChart15DaysWeatherView;

public final class PrireRaWeatherRvItemDay15Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart15DaysWeatherView lineChart;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvTitle;

  private PrireRaWeatherRvItemDay15Binding(@NonNull LinearLayout rootView,
      @NonNull LineChart15DaysWeatherView lineChart, @NonNull View titleLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherRvItemDay15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherRvItemDay15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the return value as the
    // inflated root, which bind needs; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.smart_info_weather_rv_item_day15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherRvItemDay15Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.lineChart;
      LineChart15DaysWeatherView lineChart = rootView.findViewById(id);
      if (lineChart == null) {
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

      return new PrireRaWeatherRvItemDay15Binding((LinearLayout) rootView, lineChart, titleLine,
          tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, with
    // lineChart and titleLine found but tvTitle missing, the message ends in tvTitle's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
