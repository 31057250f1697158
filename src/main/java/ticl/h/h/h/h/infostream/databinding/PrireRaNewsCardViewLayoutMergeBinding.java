/*
 * Gives typed access to a layout with a return-to-top view, an error view and a pull-to-refresh
 * list, inflated straight into a caller-supplied parent. inflate requires the parent, attaches the
 * layout to it and binds against that parent, so getRoot returns the parent rather than a view
 * from the layout. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.ReturnTopView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutMergeBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent.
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
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Before each lookup missingId is set to that view's name, so a break leaves the right name
    // for the message.
    missingId: {
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = (ReturnTopView) rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorView";
      NewsCardPagerErrorView errorView = (NewsCardPagerErrorView) rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaNewsCardViewLayoutMergeBinding(rootView, cardReturnTopView, errorView,
          pullRefreshRecyclerView);
    }
    // Example: if cardReturnTopView is found but errorView is not, the message ends in "errorView"
    // and the list lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; there is no unattached form of inflate
    // for this layout.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_news_card_view_layout_merge, parent);
    // The layout's views now live inside parent, so parent is searched and kept as the root.
    return bind(parent);
  }
}
