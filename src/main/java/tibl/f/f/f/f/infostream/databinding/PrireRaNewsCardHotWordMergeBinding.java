/*
 * Exposes five typed descendants of a view tree: a ReturnTopView, a NewsCardPagerErrorView, an
 * ImageView, a LinearLayout and a PullToRefreshRecyclerView. inflate adds the layout's views into
 * the caller's parent and then binds that parent, so the parent is also the root. bind resolves
 * each view by id in a fixed order and throws NullPointerException naming the first one not found.
 * Instances are built only after every lookup succeeds.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;
import tibl.f.f.f.f.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.f.f.f.f.infostream.newscard.view.ReturnTopView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  /**
   * Root from getRoot; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final ImageView hotWordBg;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  /**
   * Private, so the non-null fields are guaranteed by the checks in bind.
   */
  private PrireRaNewsCardHotWordMergeBinding(@NonNull View rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull ImageView hotWordBg, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
    this.errorView = errorView;
    this.hotWordBg = hotWordBg;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails at requireNonNull with the message "parent". Otherwise the two-argument
   * inflate attaches the views to parent and returns it.
   */
  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_news_card_hot_word_merge, parent);
    return bind(parent);
  }

  /**
   * Lookups cover rootView and its descendants. A view with the right id but the wrong type raises
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      // Check order sets the message. If both errorView and hotWordBg are absent, the result is
      // "Missing required view with ID: errorView".
      id = R$id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      id = R$id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }

      id = R$id.hot_word_bg;
      ImageView hotWordBg = rootView.findViewById(id);
      if (hotWordBg == null) {
        missingId = "hotWordBg";
        break missingId;
      }

      id = R$id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        missingId = "newsCardListContainer";
        break missingId;
      }

      id = R$id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      // Reached only when all five lookups returned non-null values.
      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    // Entered only through a break, so missingId is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
