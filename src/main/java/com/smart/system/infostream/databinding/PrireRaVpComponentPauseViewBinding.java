/*
 * Inflates the smart_info_vp_component_pause_view layout straight into a caller's parent and keeps
 * typed, non-null references to four of its views, so callers use fields instead of repeated
 * findViewById calls. An instance comes only from bind, which inflate calls after adding the
 * layout's views to the parent. The root it keeps is that parent, not a view the layout creates.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

import java.util.Objects;

public final class PrireRaVpComponentPauseViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind was called on, so getRoot returns
   * that container rather than a layout root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LimitSizeFrameLayout adLayer;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView btnTogglePlay;

  private PrireRaVpComponentPauseViewBinding(@NonNull View rootView,
      @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adViewContainer,
      @NonNull TextView btnClose, @NonNull ImageView btnTogglePlay) {
    this.rootView = rootView;
    this.adLayer = adLayer;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
    this.btnTogglePlay = btnTogglePlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVpComponentPauseViewBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names exactly the view that was
    // missing. Lookups run in field order, so if adLayer and btnClose are both absent, only
    // adLayer is reported.
    int id;
    missingId: {
      id = R.id.adLayer;
      LimitSizeFrameLayout adLayer = rootView.findViewById(id);
      if (adLayer == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTogglePlay;
      ImageView btnTogglePlay = rootView.findViewById(id);
      if (btnTogglePlay == null) {
        break missingId;
      }

      return new PrireRaVpComponentPauseViewBinding(rootView, adLayer, adViewContainer, btnClose,
          btnTogglePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaVpComponentPauseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_vp_component_pause_view, parent);
    return bind(parent);
  }
}
