/*
 * Binds the views of one list row: inflate builds weather_rv_item_hour24 and passes its root to
 * bind. bind checks seven ids in a fixed order and exposes four of them as fields. The first id
 * that is absent throws a NullPointerException naming it. A root that is not a LinearLayout fails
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
import com.smart.sdk.weather.ui.LineChart24View;

/**
 * Holds views of the weather_rv_item_hour24 row. The sunrise and sunset ids use underscores,
 * unlike the other ids here.
 */
public final class Hour24ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart24View lineChart;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final View titleLine;

  /**
   * sunriseImg, sunsetImg and tvTitle are received but dropped, so they only gate binding and are
   * not reachable afterwards.
   */
  private Hour24ItemBinding(@NonNull LinearLayout rootView, @NonNull LineChart24View lineChart,
      @NonNull ImageView sunriseImg, @NonNull TextView sunriseText, @NonNull ImageView sunsetImg,
      @NonNull TextView sunsetText, @NonNull View titleLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.sunriseText = sunriseText;
    this.sunsetText = sunsetText;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Hour24ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so parent only shapes layout params. addView then attaches the row when
    // asked, and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.weather_rv_item_hour24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All seven ids must be present. The two image views are required as well, even though only the
   * text views are kept.
   */
  @NonNull
  public static Hour24ItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.lineChart;
      LineChart24View lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      // Java field names drop the underscores, but the lookups must use the ids as declared in the
      // layout.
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

      // All seven views are non-null here, because every null lookup left the block earlier.
      return new Hour24ItemBinding((LinearLayout) rootView, lineChart, sunriseImg, sunriseText,
          sunsetImg, sunsetText, titleLine, tvTitle);
    }
    // id still holds the lookup that failed. For example, if sunset_img is missing, it is
    // R.id.sunset_img, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
