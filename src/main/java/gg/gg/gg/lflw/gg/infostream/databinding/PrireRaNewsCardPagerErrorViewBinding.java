/*
 * Exposes the five views of the smart_info_news_card_pager_error_view layout, inflated straight
 * into a caller's parent. inflate attaches the views and then runs bind against the parent. bind
 * fetches each view by ID and throws, naming the field, on the first one it cannot find. Only a
 * complete set of views reaches the private constructor.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.shimmer.ShimmerFrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaNewsCardPagerErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorCntr;

  @NonNull
  public final ImageView ivErrIcon;

  /**
   * Typed as the library's ShimmerFrameLayout. A view of another class under shimmerCntr makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCntr;

  @NonNull
  public final TextView tvErrDesc;

  @NonNull
  public final TextView tvShimmer;

  /**
   * Called only by bind after every lookup succeeded, so no field is null.
   */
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
    // The annotation does not stop nulls at run time; this explicit check does.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the views to parent, so parent is what the next line binds
    // and what getRoot later returns.
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }

  /**
   * Lookups run in field declaration order, starting from rootView and searching its descendants;
   * the first match for each ID is taken.
   */
  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.errorCntr;
      LinearLayout errorCntr = rootView.findViewById(id);
      if (errorCntr == null) {
        missingId = "errorCntr";
        break missingId;
      }

      id = R.id.ivErrIcon;
      ImageView ivErrIcon = rootView.findViewById(id);
      if (ivErrIcon == null) {
        missingId = "ivErrIcon";
        break missingId;
      }

      id = R.id.shimmerCntr;
      ShimmerFrameLayout shimmerCntr = rootView.findViewById(id);
      if (shimmerCntr == null) {
        missingId = "shimmerCntr";
        break missingId;
      }

      id = R.id.tvErrDesc;
      TextView tvErrDesc = rootView.findViewById(id);
      if (tvErrDesc == null) {
        missingId = "tvErrDesc";
        break missingId;
      }

      id = R.id.tvShimmer;
      TextView tvShimmer = rootView.findViewById(id);
      if (tvShimmer == null) {
        missingId = "tvShimmer";
        break missingId;
      }

      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon, shimmerCntr,
          tvErrDesc, tvShimmer);
    }
    // If tvErrDesc were missing, the message would end in "tvErrDesc" and tvShimmer would not be
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
