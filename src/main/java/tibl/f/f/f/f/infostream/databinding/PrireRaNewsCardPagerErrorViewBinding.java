/*
 * Wraps the error and loading placeholder views of the news card pager so callers reach them as
 * typed fields instead of repeated lookups. inflate adds the layout's views straight into the
 * given parent and then hands that parent to bind, so the parent becomes the root. bind can also
 * be used on a view tree inflated elsewhere. It resolves every child once, in a fixed order, and
 * either returns a binding with every field set or throws, so no field is null afterwards.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;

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

  /**
   * Private so that instances come only from bind, which has already found every view.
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
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Assigned only on the break paths; when all five lookups succeed the block returns first, so
    // the throw below runs only after a break.
    String missingId;
    missingId: {
      LinearLayout errorCntr = rootView.findViewById(R.id.errorCntr);
      if (errorCntr == null) {
        missingId = "errorCntr";
        break missingId;
      }

      ImageView ivErrIcon = rootView.findViewById(R.id.ivErrIcon);
      if (ivErrIcon == null) {
        missingId = "ivErrIcon";
        break missingId;
      }

      ShimmerFrameLayout shimmerCntr = rootView.findViewById(R.id.shimmerCntr);
      if (shimmerCntr == null) {
        missingId = "shimmerCntr";
        break missingId;
      }

      TextView tvErrDesc = rootView.findViewById(R.id.tvErrDesc);
      if (tvErrDesc == null) {
        missingId = "tvErrDesc";
        break missingId;
      }

      TextView tvShimmer = rootView.findViewById(R.id.tvShimmer);
      if (tvShimmer == null) {
        missingId = "tvShimmer";
        break missingId;
      }

      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon,
          shimmerCntr, tvErrDesc, tvShimmer);
    }
    // Example: if errorCntr is found but ivErrIcon is not, the message ends in ivErrIcon and the
    // three later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }
}
