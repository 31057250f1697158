/*
 * Binds the smart_info_news_card_pager_error_view layout, which is inflated directly into a
 * caller-supplied parent that then serves as the binding's root. bind finds five required children
 * and throws on the first one that is absent: an error container with icon and description text,
 * and a shimmer container with its text.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.shimmer.ShimmerFrameLayout;

import java.util.Objects;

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
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent, so the bind call that follows can find them under it.
    inflater.inflate(R.layout.smart_info_news_card_pager_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerErrorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Lookups run in a fixed order. On the first null lookup, id keeps that view's id and control
    // jumps past the return to the throw below.
    missingId: {
      id = R.id.errorCntr;
      LinearLayout errorCntr = rootView.findViewById(id);
      if (errorCntr == null) {
        break missingId;
      }

      id = R.id.ivErrIcon;
      ImageView ivErrIcon = rootView.findViewById(id);
      if (ivErrIcon == null) {
        break missingId;
      }

      id = R.id.shimmerCntr;
      ShimmerFrameLayout shimmerCntr = rootView.findViewById(id);
      if (shimmerCntr == null) {
        break missingId;
      }

      id = R.id.tvErrDesc;
      TextView tvErrDesc = rootView.findViewById(id);
      if (tvErrDesc == null) {
        break missingId;
      }

      id = R.id.tvShimmer;
      TextView tvShimmer = rootView.findViewById(id);
      if (tvShimmer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerErrorViewBinding(rootView, errorCntr, ivErrIcon,
          shimmerCntr, tvErrDesc, tvShimmer);
    }
    // If a lookup failed, for example shimmerCntr, the message ends with that view's full resource
    // name, and no binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
