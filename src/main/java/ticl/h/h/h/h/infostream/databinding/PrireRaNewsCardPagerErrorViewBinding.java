/*
 * Gives typed access to the views of a layout that holds a shimmer placeholder and an error block
 * with an icon and description text. inflate requires a parent, inflates the layout directly into
 * it and then binds against that parent, so the parent becomes the root. bind looks up each child
 * by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Instances can only be created through bind and hold their
 * references without further state.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.shimmer.ShimmerFrameLayout;

import java.util.Objects;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;

public final class PrireRaNewsCardPagerErrorViewBinding implements ViewBinding {
  /**
   * The view that was passed to bind; after inflate this is the caller's parent, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorCntr;

  @NonNull
  public final ImageView ivErrIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerCntr;

  @NonNull
  public final TextView tvErrDesc;

  @NonNull
  public final TextView tvShimmer;

  private PrireRaNewsCardPagerErrorViewBinding(@NonNull View rootView,
      @NonNull LinearLayout errorCntr, @NonNull ImageView ivErrIcon,
      @NonNull ShimmerFrameLayout shimmerCntr, @NonNull TextView tvErrDesc,
      @NonNull TextView tvShimmer) {
    this.rootView = rootView;
    this.errorCntr = errorCntr;
    this.ivErrIcon = ivErrIcon;
    this.shimmerCntr = shimmerCntr;
    this.tvErrDesc = tvErrDesc;
    this.tvShimmer = tvShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Labeled block: a failed lookup breaks out while missingId still names that view, so the
    // throw below reports the first missing view, and reaching the return skips the throw
    // entirely.
    missingId: {
      missingId = "errorCntr";
      LinearLayout errorCntr = (LinearLayout) rootView.findViewById(R$id.errorCntr);
      if (errorCntr == null) {
        break missingId;
      }

      missingId = "ivErrIcon";
      ImageView ivErrIcon = (ImageView) rootView.findViewById(R$id.ivErrIcon);
      if (ivErrIcon == null) {
        break missingId;
      }

      missingId = "shimmerCntr";
      ShimmerFrameLayout shimmerCntr = (ShimmerFrameLayout) rootView.findViewById(R$id.shimmerCntr);
      if (shimmerCntr == null) {
        break missingId;
      }

      missingId = "tvErrDesc";
      TextView tvErrDesc = (TextView) rootView.findViewById(R$id.tvErrDesc);
      if (tvErrDesc == null) {
        break missingId;
      }

      missingId = "tvShimmer";
      TextView tvShimmer = (TextView) rootView.findViewById(R$id.tvShimmer);
      if (tvShimmer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon,
          shimmerCntr, tvErrDesc, tvShimmer);
    }
    // Example: if errorCntr and ivErrIcon are found but shimmerCntr is not, the message ends in
    // "shimmerCntr" and tvErrDesc and tvShimmer are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the layout's content to
    // parent, which is why bind searches parent instead of using the return value.
    inflater.inflate(R$layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }
}
