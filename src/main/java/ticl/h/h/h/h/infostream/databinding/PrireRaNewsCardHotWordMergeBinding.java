/*
 * Binds the smart_info_news_card_hot_word_merge layout: a pull-to-refresh list, its list
 * container, an error view, a return-to-top view and a background image. inflate requires a
 * parent, inflates the layout into it and binds the parent, so the parent is the root. bind finds
 * the five views in order and throws on the first missing one; callers then work only through the
 * public fields.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.ReturnTopView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot does not return a view this class
   * created.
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

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because a parent is passed, attaching happens inside this call; no overload exists that
    // inflates without a parent.
    inflater.inflate(R.layout.smart_info_news_card_hot_word_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so the exception can report it.
    String missingId;
    // Example: if card_return_top_view and errorView are present but hot_word_bg is not, missingId
    // holds "hotWordBg" at the break and newsCardListContainer is never looked up.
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

      missingId = "hotWordBg";
      ImageView hotWordBg = rootView.findViewById(R.id.hot_word_bg);
      if (hotWordBg == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the result is set.
      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    // The message carries the field-style name held in missingId, e.g. "Missing required view with
    // ID: hotWordBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
