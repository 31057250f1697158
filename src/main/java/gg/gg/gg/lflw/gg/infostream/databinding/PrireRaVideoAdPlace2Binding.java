/*
 * Inflates or binds the smart_info_video_ad_place2 layout and holds references to its eight named
 * descendants. The detached inflate, the attaching inflate and a direct bind call all meet in
 * bind, which resolves adLayer, adView, btnNext, btnReplay, controlLayer, ivStart, tvClose and
 * tvNextVTitle in that order and throws on the first absent id. Its fields are final, so an
 * instance stays tied to the one view tree it was built from; a fresh tree needs a new call to
 * bind.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.LimitSizeFrameLayout;

/**
 * Holds the views of the smart_info_video_ad_place2 layout. The root must be a FrameLayout,
 * because bind casts it to one. Unlike PrireRaVideoAdPlaceBinding, here the LimitSizeFrameLayout
 * is the child adLayer and not the root. This layout also adds the next, replay and control views.
 */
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
    // No parent is given, so the root's XML layout parameters are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is this layout's own root; parent, if given,
    // only shapes its layout parameters, and the separate addView requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records its id and leaves the block, skipping the rest; if btnReplay and
    // tvClose were both missing, only btnReplay would be named in the exception.
    missingId: {
      LimitSizeFrameLayout adLayer = rootView.findViewById(R.id.adLayer);
      if (adLayer == null) {
        missingId = "adLayer";
        break missingId;
      }

      FrameLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        missingId = "adView";
        break missingId;
      }

      LinearLayout btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      LinearLayout btnReplay = rootView.findViewById(R.id.btnReplay);
      if (btnReplay == null) {
        missingId = "btnReplay";
        break missingId;
      }

      FrameLayout controlLayer = rootView.findViewById(R.id.controlLayer);
      if (controlLayer == null) {
        missingId = "controlLayer";
        break missingId;
      }

      ImageView ivStart = rootView.findViewById(R.id.ivStart);
      if (ivStart == null) {
        missingId = "ivStart";
        break missingId;
      }

      TextView tvClose = rootView.findViewById(R.id.tvClose);
      if (tvClose == null) {
        missingId = "tvClose";
        break missingId;
      }

      TextView tvNextVTitle = rootView.findViewById(R.id.tvNextVTitle);
      if (tvNextVTitle == null) {
        missingId = "tvNextVTitle";
        break missingId;
      }

      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    // The message joins the fixed prefix and the recorded id, so a missing adView yields a message
    // ending in adView; being unchecked, it needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
