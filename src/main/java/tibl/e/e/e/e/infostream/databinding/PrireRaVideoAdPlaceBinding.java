/*
 * Binds the views of the smart_info_video_ad_place layout into typed fields so callers don't look
 * them up by ID. Callers either inflate the layout through one of the inflate overloads, which
 * then call bind, or pass an already inflated root to bind directly.
 */
package tibl.e.e.e.e.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.sdk.lib.app.core.infostream.widget.LimitSizeFrameLayout;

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
    // Inflation always passes false for attaching, so the parent only supplies layout params; when
    // attachToParent is true the view is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores its ID name before the lookup, so a break reports the first missing view,
    // e.g. a layout lacking ivStart fails with "Missing required view with ID: ivStart".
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

      // The root must be a LimitSizeFrameLayout, otherwise this cast throws ClassCastException
      // even when all three child views exist.
      return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
