/*
 * Binds the news card layout whose root is a NewsCardView holding a return-to-top view, an error
 * view and a pull-to-refresh list. The one-argument inflate inflates without a parent. The
 * three-argument form inflates against the parent for layout parameters but attaches only when
 * asked. Both hand the new root to bind, which finds the four views by id, casts the root to
 * NewsCardView, and throws a NullPointerException naming the first view it fails to find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.NewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ReturnTopView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * Found by id under the root; findViewById also matches the root itself, so if the root carries
   * this id, this field and getRoot refer to the same view.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only supplies layout parameters; attaching
    // happens below, so the same root is returned either way, and a true flag needs a non-null
    // parent.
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

      // The cast requires the layout root to be a NewsCardView; any other type fails here with a
      // ClassCastException.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
