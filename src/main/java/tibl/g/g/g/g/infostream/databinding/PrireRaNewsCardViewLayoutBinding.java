/*
 * Wraps a layout whose root is a NewsCardView, holding it together with a return-to-top view, an
 * error view and a pull-to-refresh list found by ID beneath it. Both inflate overloads build a new
 * root and hand it to bind, which checks every view and casts the root to NewsCardView. Unlike the
 * variants that bind a parent, here the caller decides whether the new root is added to a parent.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.NewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ReturnTopView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file smart_info_news_card_view_layout.xml.
 */
public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  /**
   * Typed as NewsCardView so getRoot can return it without a cast by the caller.
   */
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * Found by R$id.news_card_view; since findViewById also matches the view it is called on, this
   * is the same object as rootView when the root carries that ID.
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

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while this method
    // controls attaching; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_news_card_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding bind(@NonNull View rootView) {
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
      NewsCardView newsCardView = rootView.findViewById(R$id.news_card_view);
      if (newsCardView == null) {
        id = "newsCardView";
        break missingId;
      }
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        id = "pullRefreshRecyclerView";
        break missingId;
      }
      // The cast throws ClassCastException if a caller binds a root that is not a NewsCardView.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
