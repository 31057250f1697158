/*
 * Binds the views of a hot-word news card layout that is attached directly into a caller's
 * container. `inflate` adds the layout's views under the given parent, then hands that same parent
 * to `bind`. `bind` finds five child views by id and keeps them in public final fields. So after
 * `inflate`, `getRoot` returns the caller's own container rather than a new view, and `bind` can
 * also be called alone on a container whose views are already in place.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PullToRefreshRecyclerView;
import com.smart.system.infostream.newscard.view.ReturnTopView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  /**
   * Holds the view handed to `bind`; after `inflate` this is the caller's parent container.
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
    // `@NonNull` is only a hint and is not checked at run time, so a null parent is rejected here,
    // before any inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` with a non-null parent attaches the new views to that parent, so
    // its return value is not needed; `bind` then searches the parent's tree.
    inflater.inflate(R.layout.smart_info_news_card_hot_word_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves `id` on the missing view.
    // Lookups run in field order and the first miss wins: if `hot_word_bg` is absent, the first
    // two views are found and the error names `hot_word_bg`.
    missingId: {
      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hot_word_bg;
      ImageView hotWordBg = rootView.findViewById(id);
      if (hotWordBg == null) {
        break missingId;
      }

      id = R.id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    // `getResourceName` turns the numeric id into its readable resource name for the message; no
    // binding is ever built with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
