/*
 * Binds the smart_info_news_card_view_layout_merge layout, which inflates its children into a
 * caller-supplied parent and then looks up three required children under that parent. These are
 * the return-to-top view, the error view and the pull-to-refresh list, the same ids the
 * NewsCardView layout binding uses. Here the root is typed only as View, so any parent class
 * works.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PullToRefreshRecyclerView;
import com.smart.system.infostream.newscard.view.ReturnTopView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.Objects;

public final class PrireRaNewsCardViewLayoutMergeBinding implements ViewBinding {
  /**
   * Holds the parent from inflate, so getRoot returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaNewsCardViewLayoutMergeBinding(@NonNull View rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
    this.errorView = errorView;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Adds the layout's children to parent; bind then finds them by searching parent's subtree.
    inflater.inflate(R.layout.smart_info_news_card_view_layout_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // On the first null result, the block is left with id set to that child's id. If all three
    // children are found, the method returns inside the block and the throw below is never
    // reached.
    missingId: {
      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaNewsCardViewLayoutMergeBinding(rootView, cardReturnTopView, errorView,
          pullRefreshRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
