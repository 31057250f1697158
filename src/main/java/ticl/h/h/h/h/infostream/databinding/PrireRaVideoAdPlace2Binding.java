/*
 * Binds the eight views of the smart_info_video_ad_place2 layout, whose root is a FrameLayout, to
 * typed final fields. inflate inflates the layout and passes its root to bind. bind looks up
 * adLayer, adView, btnNext, btnReplay, controlLayer, ivStart, tvClose and tvNextVTitle in that
 * order. It builds the binding only when all of them are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package ticl.h.h.h.h.infostream.databinding;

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

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.sdk.lib.base.feed.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under the adLayer ID, typed as LimitSizeFrameLayout; bind guarantees it is
   * non-null.
   */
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

  /**
   * Private; bind is the only caller and supplies eight views it has already found.
   */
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

  /**
   * Inflating against parent without attaching gives the root parent's layout parameters while
   * returning the root itself. It is added to parent only when attachToParent is true, so parent
   * must then be non-null.
   */
  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById searches rootView and every descendant. If an ID appears more than once,
    // whichever match the search reaches first is bound. missingId changes before each of the
    // eight lookups, so the first null ends the block with that name set. For example, if the
    // first five views are found but ivStart is not, tvClose and tvNextVTitle are skipped and the
    // message ends with "ivStart".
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    // Only breaks out of the labeled block reach this line, so missingId always holds the name of
    // the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
