/*
 * Turns the weather warning activity layout into a typed holder of a LinearLayout root, a back
 * button image, a list and a title. inflate builds the view tree, attaches it only on request, and
 * passes it to bind. bind checks the three required ids in order and throws with the first missing
 * one's resource name.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityWeatherWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A RecyclerView from androidx, found by id like the other views; bind does not configure it.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleView;

  private PrireRaActivityWeatherWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView recyclerview, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerview = recyclerview;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityWeatherWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityWeatherWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the inflated view; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.smart_info_activity_weather_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityWeatherWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The resource id is title_view while the field is titleView; the lookup uses the id exactly
      // as the layout declares it.
      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout's root to be a LinearLayout.
      return new PrireRaActivityWeatherWarningBinding((LinearLayout) rootView, btnBack,
          recyclerview, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
