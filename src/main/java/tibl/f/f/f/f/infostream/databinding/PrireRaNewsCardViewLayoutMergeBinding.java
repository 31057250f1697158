/*
 * Lets callers reach the return-to-top control, the error view and the pull-to-refresh list after
 * the merge layout's children are placed into an existing container. inflate attaches the children
 * to the required parent and then binds that parent. bind finds the three views in order and
 * throws a NullPointerException naming the first absent one.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.f.f.f.f.infostream.newscard.view.ReturnTopView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

/**
 * Binds smart_info_news_card_view_layout_merge. It holds the same views as
 * PrireRaNewsCardViewLayoutBinding minus newsCardView, and its root is whatever parent is passed
 * to inflate or bind.
 */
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

  /**
   * The root is never cast, so bind accepts any view. findViewById searches it and all its
   * descendants, so the three views may sit at any depth.
   */
  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ReturnTopView cardReturnTopView = rootView.findViewById(R.id.card_return_top_view);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      NewsCardPagerErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }

      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      return new PrireRaNewsCardViewLayoutMergeBinding(rootView, cardReturnTopView, errorView,
          pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the inflate call below attaches to parent and bind then uses it as
    // the root. Without a parent there is nothing to hold the layout's children.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_view_layout_merge, parent);
    return bind(parent);
  }
}
