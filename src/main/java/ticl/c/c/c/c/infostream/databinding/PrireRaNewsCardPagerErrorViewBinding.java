/*
 * Binds the views of a pager error state: a container with an error icon and description, and a
 * shimmer frame with a text view. inflate adds the layout's views into a caller-given parent and
 * binds against that parent, which then serves as the root. bind finds the five children by id and
 * throws on the first one that is missing.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.shimmer.ShimmerFrameLayout;

import ticl.c.c.c.c.infostream.R;

public final class PrireRaNewsCardPagerErrorViewBinding implements ViewBinding {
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
  public static PrireRaNewsCardPagerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the @NonNull annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated content to parent. The result is ignored because the lookups
    // run on parent.
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Ids are checked in field order, so a layout missing both errorCntr and tvShimmer reports
    // only errorCntr.
    String missingId;
    missingId: {
      LinearLayout errorCntr = (LinearLayout) rootView.findViewById(R.id.errorCntr);
      if (errorCntr == null) {
        missingId = "errorCntr";
        break missingId;
      }

      ImageView ivErrIcon = (ImageView) rootView.findViewById(R.id.ivErrIcon);
      if (ivErrIcon == null) {
        missingId = "ivErrIcon";
        break missingId;
      }

      ShimmerFrameLayout shimmerCntr = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerCntr);
      if (shimmerCntr == null) {
        missingId = "shimmerCntr";
        break missingId;
      }

      TextView tvErrDesc = (TextView) rootView.findViewById(R.id.tvErrDesc);
      if (tvErrDesc == null) {
        missingId = "tvErrDesc";
        break missingId;
      }

      TextView tvShimmer = (TextView) rootView.findViewById(R.id.tvShimmer);
      if (tvShimmer == null) {
        missingId = "tvShimmer";
        break missingId;
      }

      // Reached only when all five views were found, so no field of the binding is ever null.
      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon,
          shimmerCntr, tvErrDesc, tvShimmer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
