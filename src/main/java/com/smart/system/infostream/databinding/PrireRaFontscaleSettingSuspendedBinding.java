/*
 * Keeps typed references to the suspended font-scale setting layout, whose root must itself be a
 * FrameLayout. Unlike the inflate methods above, inflate here inflates the layout as a standalone
 * view and attaches it to the parent only on request. bind then checks two IDs inside that root.
 * fmFontscaleSetting is not looked up: it is the root view itself, cast to FrameLayout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaFontscaleSettingSuspendedBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to FrameLayout. getRoot therefore returns a
   * FrameLayout, and it is the same object as fmFontscaleSetting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout fmFontscaleSetting;

  private PrireRaFontscaleSettingSuspendedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btn, @NonNull ImageView close,
      @NonNull FrameLayout fmFontscaleSetting) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.fmFontscaleSetting = fmFontscaleSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFontscaleSettingSuspendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaFontscaleSettingSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply layout params
    // for the new root. That root is returned and later handed to bind, rather than the parent.
    View root = inflater.inflate(R.layout.smart_info_fontscale_setting_suspended, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaFontscaleSettingSuspendedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn;
      LinearLayout btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Not a lookup: this reuses the root, so a root that is not a FrameLayout throws
      // ClassCastException here, even after btn and close were found.
      FrameLayout fmFontscaleSetting = (FrameLayout) rootView;

      return new PrireRaFontscaleSettingSuspendedBinding((FrameLayout) rootView, btn, close,
          fmFontscaleSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
