/*
 * Binds the smart_info_video_ad_place layout, whose root view is itself a LimitSizeFrameLayout,
 * and exposes that root plus the adView frame, the ivStart image and the tvClose text. Both
 * inflate overloads return through bind, which checks the three children by id before building the
 * object.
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
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.LimitSizeFrameLayout;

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
    // The layout root is returned rather than parent because attachToRoot is false; passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      FrameLayout adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        missingId = "adView";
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

      // The root is cast to LimitSizeFrameLayout, so bind throws ClassCastException for a tree
      // whose root is any other type, even if all three children exist.
      return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
