/*
 * Binds the views of the pager error layout to typed fields: a container, an icon and a
 * description text, plus a shimmer container with its own text. The layout is inflated straight
 * into a caller-supplied parent. inflate attaches it there and then calls bind on that same
 * parent, so getRoot returns the parent, not a view owned by this layout. bind checks each
 * required view in field order and stops at the first one that is missing.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.sdk.core.lib.module.infostream.R;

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
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    // A labelled block lets each failed lookup jump straight to the throw below, with missingId
    // already naming that view; only a full set of five views reaches the return. For example, if
    // ivErrIcon and tvShimmer are both absent, the lookups stop at ivErrIcon and the message ends
    // with "ivErrIcon".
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

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout's views are attached to it and it then becomes
    // the binding root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return PrireRaNewsCardPagerErrorViewBinding.bind(parent);
  }
}
