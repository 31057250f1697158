/*
 * Binds the smart_info_video_ad_place2 layout, whose FrameLayout root contains the eight views
 * referenced here, among them a LimitSizeFrameLayout found by adLayer. inflate creates the layout
 * and passes its root to bind. bind resolves the eight ids in order and either returns a binding
 * with every field set or throws naming the first id absent. The binding keeps view references
 * only and holds no other state.
 */
package ticl.c.c.c.c.infostream.databinding;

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

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout there.
   */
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
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is left to the next
    // lines, so bind always gets the inflated root and never the parent.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order of the fields, and the first null breaks out with missingId still
    // set to its name. A layout missing both btnReplay and ivStart therefore reports btnReplay.
    missingId: {
      missingId = "adLayer";
      LimitSizeFrameLayout adLayer = (LimitSizeFrameLayout) rootView.findViewById(R$id.adLayer);
      if (adLayer == null) {
        break missingId;
      }

      missingId = "adView";
      FrameLayout adView = (FrameLayout) rootView.findViewById(R$id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "btnNext";
      LinearLayout btnNext = (LinearLayout) rootView.findViewById(R$id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnReplay";
      LinearLayout btnReplay = (LinearLayout) rootView.findViewById(R$id.btnReplay);
      if (btnReplay == null) {
        break missingId;
      }

      missingId = "controlLayer";
      FrameLayout controlLayer = (FrameLayout) rootView.findViewById(R$id.controlLayer);
      if (controlLayer == null) {
        break missingId;
      }

      missingId = "ivStart";
      ImageView ivStart = (ImageView) rootView.findViewById(R$id.ivStart);
      if (ivStart == null) {
        break missingId;
      }

      missingId = "tvClose";
      TextView tvClose = (TextView) rootView.findViewById(R$id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvNextVTitle";
      TextView tvNextVTitle = (TextView) rootView.findViewById(R$id.tvNextVTitle);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs the root to be a FrameLayout
      // or a subclass of it.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    // The concat gives, for example, Missing required view with ID: tvClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
