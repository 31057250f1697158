/*
 * Binds the merge form of the news card layout: a return-to-top view, an error view and a
 * pull-to-refresh list, with no card view of its own. inflate adds these views to the required
 * parent and binds that parent. The parent is therefore the root and may be any View type, so no
 * cast is made. bind throws a NullPointerException naming the first view it cannot find.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.c.c.c.c.infostream.newscard.view.ReturnTopView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutMergeBinding implements ViewBinding {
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
  public static PrireRaNewsCardViewLayoutMergeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views have nowhere else to live and the
    // parent doubles as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to parent.
    inflater.inflate(R$layout.smart_info_news_card_view_layout_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorView";
      NewsCardPagerErrorView errorView = rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaNewsCardViewLayoutMergeBinding(rootView, cardReturnTopView, errorView,
          pullRefreshRecyclerView);
    }
    // For example, if only pull_refresh_recycler_view is absent, the first two lookups pass and
    // the message ends with "pullRefreshRecyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
