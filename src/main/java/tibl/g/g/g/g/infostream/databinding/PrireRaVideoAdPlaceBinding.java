/*
 * Binds the smart_info_video_ad_place layout, whose root is a LimitSizeFrameLayout, to three
 * children: an ad FrameLayout, a start ImageView and a close TextView. inflate builds the tree
 * detached from any parent. bind resolves the three ids before the private constructor runs, so
 * getRoot and the fields are always set together.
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
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.LimitSizeFrameLayout;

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
    // Inflated detached; when attachToParent is true, addView below attaches root and needs a
    // non-null parent.
    View root = inflater.inflate(R$layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // If adView and ivStart resolve but tvClose does not, the message ends in tvClose.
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

      // The root itself must be a LimitSizeFrameLayout, unlike the children, which are only found
      // by id.
      return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
