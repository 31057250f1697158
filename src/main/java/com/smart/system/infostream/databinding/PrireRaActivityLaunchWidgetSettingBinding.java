/*
 * Holds typed references to the launch widget setting layout: its LinearLayout root, action bar,
 * back button and step-three text view. inflate builds the tree without attaching it, adds it to
 * the parent if asked, then hands it to bind. bind looks up the three views in order and stops at
 * the first one absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityLaunchWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvStep3;

  private PrireRaActivityLaunchWidgetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull TextView tvStep3) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityLaunchWidgetSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityLaunchWidgetSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached here. It is added only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_launch_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityLaunchWidgetSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still naming that view. For example, a
    // missing btnBack leaves id = R.id.btnBack for the exception message, and tvStep3 is not
    // tried.
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a LinearLayout. It
      // runs only after all three children were found.
      return new PrireRaActivityLaunchWidgetSettingBinding((LinearLayout) rootView, actionBar,
          btnBack, tvStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
