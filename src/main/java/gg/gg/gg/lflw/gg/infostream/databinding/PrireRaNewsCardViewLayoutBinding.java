/*
 * Wraps the news card layout's views as typed fields so callers need no repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds four views by id, casts
 * the root to NewsCardView and builds an instance through the private constructor. If a view is
 * missing, bind throws a NullPointerException naming the first one, so a layout that drops or
 * renames one of these ids fails on the first bind rather than at a later field access.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.NewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PullToRefreshRecyclerView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ReturnTopView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardViewLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, which getRoot returns with its NewsCardView type so callers need no
   * cast.
   */
  @NonNull
  private final NewsCardView rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  /**
   * findViewById also matches the view it is called on, so if the root carries this id, this field
   * is the same object as rootView.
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
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters; addView then does the attaching, which needs a non-null parent whenever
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
    // missingId is set to the next field name before each lookup, so a break out of this labeled
    // block leaves it naming the view not found; for example, a layout without
    // card_return_top_view reports cardReturnTopView.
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
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a NewsCardView.
      return new PrireRaNewsCardViewLayoutBinding((NewsCardView) rootView, cardReturnTopView,
          errorView, newsCardView, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
