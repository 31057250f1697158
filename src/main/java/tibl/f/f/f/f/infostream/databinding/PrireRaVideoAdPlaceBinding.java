/*
 * Gives typed access to an inflated ad layout's three child views: an ad container, a start image
 * and a close text. inflate builds the view tree from the layout resource, may attach it to a
 * parent, then hands the root to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when all three are found.
 */
package tibl.f.f.f.f.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.R$layout;
import tibl.app.news.feed.sdk.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlaceBinding implements ViewBinding {
  @NonNull
  private final LimitSizeFrameLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvClose;

  private PrireRaVideoAdPlaceBinding(@NonNull LimitSizeFrameLayout rootView,
      @NonNull FrameLayout adView, @NonNull ImageView ivStart, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivStart = ivStart;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LimitSizeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out with missingId naming that view; if ivStart is absent, the
    // message ends in "ivStart" and tvClose is never searched.
    missingId: {
      missingId = "adView";
      FrameLayout adView = rootView.findViewById(R$id.adView);
      if (adView == null) {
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

      // The root must be a LimitSizeFrameLayout, or this cast throws ClassCastException.
      return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
