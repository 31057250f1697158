/*
 * Binds the image viewer's control overlay, inflated straight into a caller-supplied parent that
 * then acts as the root. inflate requires a parent, attaches the layout's views to it and runs
 * bind on that parent. bind resolves the ad container, the bottom area, the close button and the
 * index text in order. It throws on the first one missing, and callers then use the fields.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaImageviewerControlViewBinding implements ViewBinding {
  /**
   * This is the caller's parent, not a layout-created root, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvIndex;

  private PrireRaImageviewerControlViewBinding(@NonNull View rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout bottomArea,
      @NonNull ImageView btnClose, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bottomArea = bottomArea;
    this.btnClose = btnClose;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaImageviewerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull rejects a null parent with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the inflated views to parent directly.
    inflater.inflate(R.layout.smart_info_imageviewer_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaImageviewerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If bottomArea is absent, the checks for btnClose and tvIndex
    // are skipped, and the message names bottomArea.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new PrireRaImageviewerControlViewBinding(rootView, adViewContainer, bottomArea,
          btnClose, tvIndex);
    }
    // getResourceName maps the missing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
