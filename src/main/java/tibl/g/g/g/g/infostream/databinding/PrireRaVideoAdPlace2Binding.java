/*
 * Binds the smart_info_video_ad_place2 layout, rooted at a FrameLayout, to eight typed child
 * views. These are a LimitSizeFrameLayout ad layer, an ad FrameLayout, two LinearLayouts, a
 * control FrameLayout, a start ImageView and two TextViews. Both inflate overloads build a
 * detached tree and end in bind. bind resolves the eight ids one after another and only then calls
 * the private constructor, so an instance exists only when every child was found.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.LimitSizeFrameLayout;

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

  /**
   * The eight children are passed in the same order in which the bind lookups run.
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
    // Detached inflate with no parent; the caller attaches the returned root if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root stays the layout's own top view.
    // addView below attaches it and requires parent to be non-null.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // A missing view is reported only after every earlier lookup resolved. For example, if
    // btnReplay is absent, then adLayer, adView and btnNext were found, the message ends in
    // btnReplay, and the last four ids are never searched.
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

      // Casting to FrameLayout fails with a ClassCastException for a root of another type, even
      // after all eight lookups succeeded.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
