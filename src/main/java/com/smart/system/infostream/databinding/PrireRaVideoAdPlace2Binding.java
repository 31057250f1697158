/*
 * Binds the views of the smart_info_video_ad_place2 layout to typed fields, so callers reach each
 * control without repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent, reporting it by resource name. The root must be a FrameLayout, because bind casts it
 * to one. A binding never changes after it is built.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LimitSizeFrameLayout adLayer;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnReplay;

  @NonNull
  public final FrameLayout controlLayer;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNextVTitle;

  private PrireRaVideoAdPlace2Binding(@NonNull FrameLayout rootView,
      @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adView,
      @NonNull LinearLayout btnNext, @NonNull LinearLayout btnReplay,
      @NonNull FrameLayout controlLayer, @NonNull ImageView ivStart, @NonNull TextView tvClose,
      @NonNull TextView tvNextVTitle) {
    this.rootView = rootView;
    this.adLayer = adLayer;
    this.adView = adView;
    this.btnNext = btnNext;
    this.btnReplay = btnReplay;
    this.controlLayer = controlLayer;
    this.ivStart = ivStart;
    this.tvClose = tvClose;
    this.tvNextVTitle = tvNextVTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent still
    // supplies layout params; the attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit. Any null lookup breaks out with id still holding the
    // failing ID, and the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.adLayer;
      LimitSizeFrameLayout adLayer = rootView.findViewById(id);
      if (adLayer == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      LinearLayout btnReplay = rootView.findViewById(id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.controlLayer;
      FrameLayout controlLayer = rootView.findViewById(id);
      if (controlLayer == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvNextVTitle;
      TextView tvNextVTitle = rootView.findViewById(id);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other view fails with a
      // ClassCastException.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, a
    // missing next button is reported under the btnNext entry rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
