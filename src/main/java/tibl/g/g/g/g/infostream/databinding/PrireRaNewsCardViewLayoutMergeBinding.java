/*
 * Finds a return-to-top view, an error view and a pull-to-refresh list by ID and keeps them as
 * final fields. inflate puts the layout's views straight into a given parent and binds that
 * parent, so the root here is the caller's own container rather than a view the layout creates.
 * bind can also be called on any root that already contains all three views.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ReturnTopView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file smart_info_news_card_view_layout_merge.xml.
 */
public final class PrireRaNewsCardViewLayoutMergeBinding implements ViewBinding {
  /**
   * A plain View, since it is whatever root was passed to bind; no cast is made.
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

  /**
   * The first lookup to return null sets the reported name and leaves the labeled block; for
   * example, a root with the error view and list but no card_return_top_view throws "Missing
   * required view with ID: cardReturnTopView".
   */
  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        id = "cardReturnTopView";
        break missingId;
      }
      NewsCardPagerErrorView errorView = rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        id = "errorView";
        break missingId;
      }
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        id = "pullRefreshRecyclerView";
        break missingId;
      }
      return new PrireRaNewsCardViewLayoutMergeBinding(rootView, cardReturnTopView, errorView,
          pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the lookups cover parent's whole subtree, not only the views just added.
    inflater.inflate(R$layout.smart_info_news_card_view_layout_merge, parent);
    return bind(parent);
  }
}
