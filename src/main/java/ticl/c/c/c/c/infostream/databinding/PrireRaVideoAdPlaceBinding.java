/*
 * Binds the smart_info_video_ad_place layout, whose root is itself a LimitSizeFrameLayout holding
 * three child views found by id. inflate creates the layout and passes the root to bind, which
 * returns a binding only when all three ids are present.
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
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlaceBinding implements ViewBinding {
  /**
   * Typed as LimitSizeFrameLayout, so getRoot gives callers that type without a cast.
   */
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
    // attachToRoot is false, so the parent only supplies layout params; the root is added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is adView, ivStart, tvClose, and the first one that comes back null is the id
    // named in the exception.
    missingId: {
      missingId = "adView";
      FrameLayout adView = (FrameLayout) rootView.findViewById(R$id.adView);
      if (adView == null) {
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

      // The root must be a LimitSizeFrameLayout; a view of any other type fails here with
      // ClassCastException.
      return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
