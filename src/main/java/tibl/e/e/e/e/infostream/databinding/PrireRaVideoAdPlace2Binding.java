/*
 * Binds a layout whose FrameLayout root holds eight required views: a LimitSizeFrameLayout, two
 * FrameLayouts, two LinearLayouts, an ImageView and two TextViews. The three-argument inflate
 * builds the tree without attaching it, adds it to the parent on request, and passes it to bind.
 * bind resolves the views in a fixed order and constructs the binding only if all eight are
 * present; otherwise it throws a NullPointerException naming the first missing one. The public
 * fields are final and assigned once, so they keep pointing at the same views.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
  /**
   * Exposed through getRoot with its FrameLayout type, so callers need no cast.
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
    // Inflates with no parent and no attachment, so the root has no layout parameters from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only determines layout
    // parameters. The optional addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // Order matters only for the error message. If adLayer and tvClose were both missing, the
    // break after the adLayer lookup leaves missingId as "adLayer", and tvClose is never searched.
    missingId: {
      missingId = "adLayer";
      LimitSizeFrameLayout adLayer = rootView.findViewById(R$id.adLayer);
      if (adLayer == null) {
        break missingId;
      }

      missingId = "adView";
      FrameLayout adView = rootView.findViewById(R$id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "btnNext";
      LinearLayout btnNext = rootView.findViewById(R$id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnReplay";
      LinearLayout btnReplay = rootView.findViewById(R$id.btnReplay);
      if (btnReplay == null) {
        break missingId;
      }

      missingId = "controlLayer";
      FrameLayout controlLayer = rootView.findViewById(R$id.controlLayer);
      if (controlLayer == null) {
        break missingId;
      }

      missingId = "ivStart";
      ImageView ivStart = rootView.findViewById(R$id.ivStart);
      if (ivStart == null) {
        break missingId;
      }

      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R$id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvNextVTitle";
      TextView tvNextVTitle = rootView.findViewById(R$id.tvNextVTitle);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
