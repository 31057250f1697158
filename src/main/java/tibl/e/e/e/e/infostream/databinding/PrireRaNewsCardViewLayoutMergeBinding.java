/*
 * Binds the merge variant of the news card layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. inflate attaches them and then
 * calls bind on that parent, so getRoot returns the parent. bind resolves the return-to-top view,
 * the error view and the pull-to-refresh list in that order. It throws a NullPointerException
 * naming the first one it cannot find.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.core.lib.module.infostream.R;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.ReturnTopView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
  public static PrireRaNewsCardViewLayoutMergeBinding bind(@NonNull View rootView) {
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    // No root cast happens here: the root is the parent the views were merged into, so it can be
    // any View type.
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

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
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
    // A null parent fails here with the message "parent" before any inflation happens, since the
    // merged views need a parent to attach to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_view_layout_merge, parent);
    return PrireRaNewsCardViewLayoutMergeBinding.bind(parent);
  }
}
