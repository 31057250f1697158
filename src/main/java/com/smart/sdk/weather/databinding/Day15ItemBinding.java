/*
 * Binds the views of one list row: inflate builds weather_rv_item_day15 and hands its root to
 * bind. bind requires lineChart, titleLine and tvTitle under that root but keeps only the first
 * two. A missing id throws NullPointerException naming it, and a non-LinearLayout root throws
 * ClassCastException.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.sdk.weather.R;
import com.smart.sdk.weather.ui.LineChart15DaysWeatherView;

/**
 * Holds views of the weather_rv_item_day15 row.
 */
public final class Day15ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart15DaysWeatherView lineChart;

  @NonNull
  public final View titleLine;

  /**
   * tvTitle is accepted but not stored, so callers cannot reach it through this binding.
   */
  private Day15ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart15DaysWeatherView lineChart, @NonNull View titleLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Day15ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is attached by addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.weather_rv_item_day15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvTitle must be present for bind to succeed, even though the instance does not keep it.
   */
  @NonNull
  public static Day15ItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id naming the view that was
    // missing.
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

      // The cast makes a LinearLayout root a requirement of this layout.
      return new Day15ItemBinding((LinearLayout) rootView, lineChart, titleLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
