/*
 * Binds the news card view layout, whose root is itself a NewsCardView. It exposes the
 * return-to-top control, the error view, the pull-to-refresh list and the card view found by its
 * own id. Unlike the parent-rooted bindings, inflate creates a standalone root, adds it to a
 * parent only when asked, and then binds that root. bind checks four ids in order and casts the
 * root last, after every lookup has succeeded.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.NewsCardView;
import tibl.f.f.f.f.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.f.f.f.f.infostream.newscard.view.ReturnTopView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * findViewById also matches the view it is called on, so this can be the same object as rootView
   * when the root carries the news_card_view id.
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
    // With a null parent the root's layout attributes have no parent to build layout params from,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the root's layout params are built for
    // it. Attaching is done by addView below instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_news_card_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding bind(@NonNull View rootView) {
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

      NewsCardView newsCardView = rootView.findViewById(R.id.news_card_view);
      if (newsCardView == null) {
        missingId = "newsCardView";
        break missingId;
      }

      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a NewsCardView surfaces
      // as ClassCastException, not as a missing-id error.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
