/*
 * Binds a news card page made of a list container with a pull-to-refresh recycler view, a
 * return-to-top control, an error view and a background image. inflate puts the layout's views
 * directly under the given parent and binds against that parent, so getRoot returns the parent and
 * not a view from the layout. bind resolves the five children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.c.c.c.c.infostream.newscard.view.ReturnTopView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  /**
   * For bindings made by inflate, this is the caller's parent, which may also hold views that are
   * not part of this layout.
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
    // A null parent fails fast here with the message "parent", since annotations alone do not stop
    // a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's content to parent right away. Unlike a method with an attach flag,
    // this gives the caller no way to delay adding it.
    inflater.inflate(R.layout.smart_info_news_card_hot_word_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ReturnTopView cardReturnTopView = (ReturnTopView) rootView.findViewById(R.id.card_return_top_view);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      // The error view is found under the id errorView, while the local card layout uses errorPage
      // for the same type, so code written against one layout's field does not carry over to the
      // other.
      NewsCardPagerErrorView errorView = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }

      ImageView hotWordBg = (ImageView) rootView.findViewById(R.id.hot_word_bg);
      if (hotWordBg == null) {
        missingId = "hotWordBg";
        break missingId;
      }

      LinearLayout newsCardListContainer = (LinearLayout) rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        missingId = "newsCardListContainer";
        break missingId;
      }

      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
