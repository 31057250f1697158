/*
 * Holds typed references to the pager error view layout: an error container with an icon and
 * description text, plus a ShimmerFrameLayout container with its own text view. inflate attaches
 * the layout's content to the caller's parent and binds that parent. bind resolves the five
 * children in a fixed order, so the result's root is the caller's container. The error views and
 * the shimmer views live side by side in one subtree.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.shimmer.ShimmerFrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file {@code "smart_info_news_card_pager_error_view.xml"}.
 */
public final class PrireRaNewsCardPagerErrorViewBinding implements ViewBinding {
  /**
   * When created through inflate this is the parent passed in, which the caller already holds.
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
  public static PrireRaNewsCardPagerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", since the annotation alone does
    // not stop null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call adds the layout's content to parent, and its return
    // value is ignored.
    inflater.inflate(R$layout.smart_info_news_card_pager_error_view, parent);
    // Lookups search parent's full subtree, so earlier children of parent that carry any of these
    // IDs can be matched.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.errorCntr;
      missingId = "errorCntr";
      LinearLayout errorCntr = rootView.findViewById(id);
      if (errorCntr == null) {
        break missingId;
      }

      id = R$id.ivErrIcon;
      missingId = "ivErrIcon";
      ImageView ivErrIcon = rootView.findViewById(id);
      if (ivErrIcon == null) {
        break missingId;
      }

      id = R$id.shimmerCntr;
      missingId = "shimmerCntr";
      // A view with this ID that is not a ShimmerFrameLayout throws ClassCastException on
      // assignment rather than counting as missing.
      ShimmerFrameLayout shimmerCntr = rootView.findViewById(id);
      if (shimmerCntr == null) {
        break missingId;
      }

      id = R$id.tvErrDesc;
      missingId = "tvErrDesc";
      TextView tvErrDesc = rootView.findViewById(id);
      if (tvErrDesc == null) {
        break missingId;
      }

      id = R$id.tvShimmer;
      missingId = "tvShimmer";
      TextView tvShimmer = rootView.findViewById(id);
      if (tvShimmer == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so none of the result's fields is null.
      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon, shimmerCntr,
          tvErrDesc, tvShimmer);
    }
    // Only the first absent view is named; for example, a tree lacking both tvErrDesc and
    // tvShimmer reports "tvErrDesc", since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
