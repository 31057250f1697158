/*
 * Gives typed access to a news card layout whose root is itself a NewsCardView and which contains
 * a return-to-top view, an error view, another NewsCardView lookup and a pull-to-refresh list.
 * inflate creates the layout without attaching it, adds it to the parent only when asked and then
 * binds against the inflated root, so getRoot returns the layout's own top view. bind resolves the
 * four children by id and throws a NullPointerException naming the first missing one. A root that
 * is not a NewsCardView fails with a ClassCastException when the binding is built.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.NewsCardView;
import ticl.h.h.h.h.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.ReturnTopView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  /**
   * Typed as NewsCardView, so whatever view bind receives must be a NewsCardView; the cast in bind
   * enforces this.
   */
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * Found by id news_card_view; findViewById also matches the view it is called on, so this can be
   * the same object as rootView when the root carries that id.
   */
  @NonNull
  public final NewsCardView newsCardView;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaNewsCardViewLayoutBinding(@NonNull NewsCardView rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull NewsCardView newsCardView,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
    this.errorView = errorView;
    this.newsCardView = newsCardView;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public NewsCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters while still
    // returning the layout's own root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R$layout.smart_info_news_card_view_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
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

      missingId = "newsCardView";
      NewsCardView newsCardView = (NewsCardView) rootView.findViewById(R$id.news_card_view);
      if (newsCardView == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // This cast is the only check on the root type; a different root type throws
      // ClassCastException after every child lookup has already succeeded.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
