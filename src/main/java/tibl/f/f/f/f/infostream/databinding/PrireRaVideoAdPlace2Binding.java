/*
 * Holds ready references to eight child views of a layout whose root is a FrameLayout, among them
 * a LimitSizeFrameLayout, two FrameLayouts, two LinearLayouts, an ImageView and two TextViews.
 * inflate builds the layout and passes the root to bind. bind finds each view by id in a fixed
 * order and returns an instance only when all eight exist; otherwise it throws naming the first
 * one absent. Holders of an instance can use every field without null checks.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, typed as FrameLayout so callers get the root
   * without a cast.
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
    // With no parent, the root's own layout attributes are not turned into layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false because attaching depends on the flag below.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place2, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
      missingId = "adLayer";
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children of the root.
      LimitSizeFrameLayout adLayer = rootView.findViewById(R.id.adLayer);
      if (adLayer == null) {
        break missingId;
      }

      missingId = "adView";
      FrameLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "btnNext";
      LinearLayout btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnReplay";
      LinearLayout btnReplay = rootView.findViewById(R.id.btnReplay);
      if (btnReplay == null) {
        break missingId;
      }

      missingId = "controlLayer";
      FrameLayout controlLayer = rootView.findViewById(R.id.controlLayer);
      if (controlLayer == null) {
        break missingId;
      }

      missingId = "ivStart";
      ImageView ivStart = rootView.findViewById(R.id.ivStart);
      if (ivStart == null) {
        break missingId;
      }

      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvNextVTitle";
      TextView tvNextVTitle = rootView.findViewById(R.id.tvNextVTitle);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Any other root type throws
      // ClassCastException even after all eight lookups have succeeded.
      return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView, btnNext,
          btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
    }
    // Only a break reaches this line, so missingId holds the first id that failed. For example, a
    // root that has adLayer, adView and btnNext but lacks btnReplay and tvClose reports btnReplay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
