/*
 * Inflates the news card layout, whose root must be a NewsCardView, and binds its return-to-top
 * view, error view, card view and pull-to-refresh list. Unlike the bindings that merge into a
 * parent, inflate builds a standalone root first and adds it to the parent only on request, then
 * hands that root to bind. bind finds each child by id and stops at the first absent one with a
 * NullPointerException. It casts the root when it builds the binding.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.core.lib.module.infostream.R;
import tibl.e.e.e.e.infostream.newscard.view.NewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.ReturnTopView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * Found by id under the root; since findViewById also matches the view it is called on, this can
   * be the same object as the root.
   */
  @NonNull
  public final NewsCardView newsCardView;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaNewsCardViewLayoutBinding(@NonNull NewsCardView rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull NewsCardView newsCardView, @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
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
    // Passing no parent means the root's own layout parameters from the XML are not applied, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the add happens
    // below. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.smart_info_news_card_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    missingId: {
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R.id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorView";
      NewsCardPagerErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "newsCardView";
      NewsCardView newsCardView = rootView.findViewById(R.id.news_card_view);
      if (newsCardView == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NewsCardView; any other root type raises
      // ClassCastException here, even when every child was found.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
