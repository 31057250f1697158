/*
 * Binds the pager error view layout. It holds an error container LinearLayout, an icon, a
 * description text, a ShimmerFrameLayout and a tvShimmer text. The views are inflated into the
 * caller's parent, which then serves as root, and bind resolves all five by ID into final fields.
 * If any is missing, bind throws a NullPointerException naming the first absent field.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.shimmer.ShimmerFrameLayout;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaNewsCardPagerErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorCntr;

  @NonNull
  public final ImageView ivErrIcon;

  /**
   * R.id.shimmerCntr must resolve to a ShimmerFrameLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCntr;

  @NonNull
  public final TextView tvErrDesc;

  @NonNull
  public final TextView tvShimmer;

  /**
   * Only bind calls this, after every lookup has found its view.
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
    // The @NonNull annotation does not stop a null at runtime, so this check rejects it before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the views are attached to it, so the container itself becomes
    // the root that bind receives.
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Example: if errorCntr and ivErrIcon are found but shimmerCntr is not, the third check breaks
    // and the exception reads "Missing required view with ID: shimmerCntr".
    missingId: {
      missingId = "errorCntr";
      LinearLayout errorCntr = rootView.findViewById(R.id.errorCntr);
      if (errorCntr == null) {
        break missingId;
      }

      missingId = "ivErrIcon";
      ImageView ivErrIcon = rootView.findViewById(R.id.ivErrIcon);
      if (ivErrIcon == null) {
        break missingId;
      }

      missingId = "shimmerCntr";
      ShimmerFrameLayout shimmerCntr = rootView.findViewById(R.id.shimmerCntr);
      if (shimmerCntr == null) {
        break missingId;
      }

      missingId = "tvErrDesc";
      TextView tvErrDesc = rootView.findViewById(R.id.tvErrDesc);
      if (tvErrDesc == null) {
        break missingId;
      }

      missingId = "tvShimmer";
      TextView tvShimmer = rootView.findViewById(R.id.tvShimmer);
      if (tvShimmer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon,
          shimmerCntr, tvErrDesc, tvShimmer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
